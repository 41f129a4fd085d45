// Stand-in for Tapdaq's stats reporting: logs each report instead of sending it.
package com.tapdaq.sdk.analytics;

import android.content.Context;
import android.util.Log;

public class TMStatsManager {
    public TMStatsManager(Context context) {
    }

    private static void report(String event, Object... fields) {
        StringBuilder line = new StringBuilder(event);
        for (Object field : fields)
            line.append(' ').append(field);
        Log.i("TapdaqServer", line.toString());
    }

    public void sendDidLoad(Context context, String network, boolean publisherKeys, String type, String placement, String version) {
        report("didLoad", network, publisherKeys, type, placement, version);
    }

    public void sendDidFailToLoad(Context context, String network, boolean publisherKeys, String type, String placement, String version, String error) {
        report("didFailToLoad", network, publisherKeys, type, placement, version, error);
    }

    public void sendImpression(Context context, String sharedId, String network, boolean publisherKeys, String type, String placement, String version) {
        report("impression", sharedId, network, publisherKeys, type, placement, version);
    }

    public void finishAdRequest(Context context, String sharedId, boolean success) {
        report("finishAdRequest", sharedId, success);
    }
}
