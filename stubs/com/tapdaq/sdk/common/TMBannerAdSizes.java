// Stand-in for Tapdaq's banner sizes.
package com.tapdaq.sdk.common;

import com.tapdaq.sdk.model.TMAdSize;

public class TMBannerAdSizes {
    public static final TMAdSize STANDARD = new TMAdSize(320, 50, "standard");
    public static final TMAdSize MEDIUM_RECT = new TMAdSize(300, 250, "medium");
}
