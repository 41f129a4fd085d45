// Stand-in for InMobi's full-screen ad: loads at once when the SDK is initialised; show() opens InMobiAdActivity.
package com.inmobi.ads;

import android.content.Context;
import android.content.Intent;

import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiInterstitial {
    public interface InterstitialAdListener2 {
        void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status);
        void onAdReceived(InMobiInterstitial interstitial);
        void onAdLoadSucceeded(InMobiInterstitial interstitial);
        void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards);
        void onAdDisplayFailed(InMobiInterstitial interstitial);
        void onAdWillDisplay(InMobiInterstitial interstitial);
        void onAdDisplayed(InMobiInterstitial interstitial);
        void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> params);
        void onAdDismissed(InMobiInterstitial interstitial);
        void onUserLeftApplication(InMobiInterstitial interstitial);
    }

    private final Context mContext;
    private InterstitialAdListener2 mListener;
    private boolean mReady;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        mContext = context;
        mListener = listener;
    }

    public void setInterstitialAdListener(InterstitialAdListener2 listener) {
        mListener = listener;
    }

    /**
     * Succeeds at once whenever the SDK flag is set, for any placement id; the real InMobi
     * interstitial fetches an ad over the network and reports back asynchronously.
     */
    public void load() {
        if (!InMobiSdk.isInitialised()) {
            mListener.onAdLoadFailed(this, new InMobiAdRequestStatus("InMobi SDK is not initialised"));
            return;
        }
        mReady = true;
        mListener.onAdReceived(this);
        mListener.onAdLoadSucceeded(this);
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        mListener.onAdWillDisplay(this);
        mReady = false;
        InMobiAdActivity.sShowing = this;
        InMobiAdActivity.sListener = mListener;
        mContext.startActivity(new Intent(mContext, InMobiAdActivity.class));
    }
}
