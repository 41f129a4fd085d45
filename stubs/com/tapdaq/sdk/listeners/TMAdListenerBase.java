// Stand-in for Tapdaq's ad listener: empty callbacks for the app to override.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMAdListenerBase {
    public void didLoad() {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void didDisplay() {
    }

    public void didClose() {
    }

    public void didClick() {
    }
}
