// Stand-in for Tapdaq's ad type names: 0 banner, 1 static interstitial, 2 video, 3 rewarded video.
package com.tapdaq.sdk.common;

public class TMAdType {
    private static final String[] NAMES = {"BANNER", "STATIC_INTERSTITIAL", "VIDEO_INTERSTITIAL", "REWARD_INTERSTITIAL"};

    public static String getString(int type) {
        return type >= 0 && type < NAMES.length ? NAMES[type] : null;
    }
}
