// Stand-in for Tapdaq's ad error: a code and a message.
package com.tapdaq.sdk.common;

public class TMAdError {
    private final int mCode;
    private final String mMessage;

    public TMAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public String getErrorMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mCode + ": " + mMessage;
    }
}
