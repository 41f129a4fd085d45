// Stand-in for Tapdaq's listener dispatch: each event goes to the listener when there is one.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMListenerHandler {
    public static void DidLoad(TMAdListenerBase listener) {
        if (listener != null)
            listener.didLoad();
    }

    public static void DidFailToLoad(TMAdListenerBase listener, TMAdError error) {
        if (listener != null)
            listener.didFailToLoad(error);
    }

    public static void DidDisplay(TMAdListenerBase listener) {
        if (listener != null)
            listener.didDisplay();
    }

    public static void DidClose(TMAdListenerBase listener) {
        if (listener != null)
            listener.didClose();
    }

    public static void DidClick(TMAdListenerBase listener) {
        if (listener != null)
            listener.didClick();
    }

    public static void DidVerify(TMRewardAdListenerBase listener, String placement, String rewardName, int rewardValue, boolean valid, Object customJson) {
        if (listener != null)
            listener.didVerify(placement, rewardName, rewardValue, valid, customJson);
    }
}
