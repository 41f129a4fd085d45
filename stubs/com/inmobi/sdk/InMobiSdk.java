// Stand-in for the InMobi SDK's entry point: initialised with a non-empty account id; at DEBUG it logs its own calls.
package com.inmobi.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class InMobiSdk {
    public enum LogLevel { NONE, ERROR, DEBUG }

    private static LogLevel sLogLevel = LogLevel.NONE;
    private static boolean sInitialised;

    public static void init(Context context, String accountId) {
        sInitialised = !TextUtils.isEmpty(accountId);
        log("init " + accountId);
    }

    public static boolean isInitialised() {
        return sInitialised;
    }

    public static void setLogLevel(LogLevel level) {
        sLogLevel = level;
        log("setLogLevel " + level);
    }

    private static void log(String call) {
        if (sLogLevel == LogLevel.DEBUG)
            Log.d("InMobi", call);
    }
}
