// Stand-in for InMobi's ad request status: why a load failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String mMessage;

    public InMobiAdRequestStatus(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
