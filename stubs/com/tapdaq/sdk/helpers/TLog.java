// Stand-in for Tapdaq's logger: debug lines only at DEBUG, errors always.
package com.tapdaq.sdk.helpers;

import android.util.Log;

public class TLog {
    private static TLogLevel sLevel = TLogLevel.INFO;

    public static void setLoggingLevel(TLogLevel level) {
        sLevel = level;
    }

    public static TLogLevel getLoggingLevel() {
        return sLevel;
    }

    public static void debug(String message) {
        if (sLevel == TLogLevel.DEBUG)
            Log.d("Tapdaq", message);
    }

    public static void error(Exception e) {
        Log.e("Tapdaq", String.valueOf(e));
    }
}
