// Stand-in for InMobi's ad screen: a plain coloured view that reports display, clicks and close of the ad shown.
package com.inmobi.rendering;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;
import java.util.Map;

public class InMobiAdActivity extends Activity {
    /** Handed over by InMobiInterstitial.show(). */
    public static InMobiInterstitial sShowing;
    public static InMobiInterstitial.InterstitialAdListener2 sListener;

    private InMobiInterstitial mAd;
    private InMobiInterstitial.InterstitialAdListener2 mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAd = sShowing;
        mListener = sListener;
        View ad = new View(this);
        ad.setBackgroundColor(Color.rgb(200, 90, 30));
        ad.setOnClickListener(v -> mListener.onAdInteraction(mAd, new HashMap<>()));
        setContentView(ad);
        mListener.onAdDisplayed(mAd);
    }

    /** The viewer watched the rewarded ad to its end: InMobi's dashboard sends these rewards. */
    public void completeRewardAction(Map<Object, Object> rewards) {
        mListener.onAdRewardActionCompleted(mAd, rewards);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListener.onAdDismissed(mAd);
    }
}
