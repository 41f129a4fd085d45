// Stand-in for Tapdaq's load-failure handler: logs the failure and tells the listener.
package com.tapdaq.sdk.common;

import android.content.Context;
import android.util.Log;

import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.listeners.TMListenerHandler;

public class TMServiceErrorHandler {
    public static void ServiceError(Context context, String sharedId, String network, int type, String placement, TMAdError error, TMAdListenerBase listener) {
        Log.w("Tapdaq", network + " " + TMAdType.getString(type) + " " + placement + " failed: " + error);
        TMListenerHandler.DidFailToLoad(listener, error);
    }
}
