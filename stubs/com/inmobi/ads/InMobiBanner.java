// Stand-in for InMobi's banner view: loads at once when the SDK is initialised; a click is an interaction.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends FrameLayout {
    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);
        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);
        void onAdDisplayed(InMobiBanner banner);
        void onAdDismissed(InMobiBanner banner);
        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);
        void onUserLeftApplication(InMobiBanner banner);
        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    private BannerAdListener mListener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        setBackgroundColor(Color.rgb(40, 120, 200));
        setOnClickListener(v -> mListener.onAdInteraction(this, new HashMap<>()));
    }

    public void setBannerSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Answers at once from the SDK flag alone, ignoring the placement; the real InMobi banner
     * requests an ad over the network and calls back later.
     */
    public void load() {
        if (InMobiSdk.isInitialised())
            mListener.onAdLoadSucceeded(this);
        else
            mListener.onAdLoadFailed(this, new InMobiAdRequestStatus("InMobi SDK is not initialised"));
    }
}
