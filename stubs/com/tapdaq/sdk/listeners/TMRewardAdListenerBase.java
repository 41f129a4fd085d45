// Stand-in for Tapdaq's rewarded ad listener: adds the reward verification callback.
package com.tapdaq.sdk.listeners;

public class TMRewardAdListenerBase extends TMAdListenerBase {
    public void didVerify(String placement, String rewardName, int rewardValue, boolean valid, Object customJson) {
    }
}
