// Stand-in for the reward report that Tapdaq's service client sends.
package com.tapdaq.sdk.model.rewards;

import com.tapdaq.sdk.model.launch.TMReward;

public class TMRewardStatsData {
    public final boolean success;
    public final String network;
    public final String placement;
    public final String sharedId;
    public final TMReward reward;

    public TMRewardStatsData(boolean success, String network, String placement, String sharedId, TMReward reward) {
        this.success = success;
        this.network = network;
        this.placement = placement;
        this.sharedId = sharedId;
        this.reward = reward;
    }
}
