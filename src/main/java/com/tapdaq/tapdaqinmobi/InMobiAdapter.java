/*
 * Connects the InMobi SDK to the Tapdaq mediation framework as one ad network: it starts the SDK,
 * loads and shows banners, static interstitials, videos and rewarded videos, and turns InMobi
 * callbacks into Tapdaq listener calls and stats reports. Each full-screen format keeps one
 * InMobiInterstitial field that a load call replaces and a show call uses only once isReady is
 * true. Ad types are passed as integers here: 0 for banners, 1 static, 2 video, 3 rewarded. A
 * successful load saves its shared request id under a type-and-placement key, and show looks that
 * id up again so later callbacks report against the same request.
 */
package com.tapdaq.tapdaqinmobi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.analytics.TMStatsManager;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMAdType;
import com.tapdaq.sdk.common.TMAdapter;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.common.TMServiceErrorHandler;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.helpers.TLogLevel;
import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.listeners.TMListenerHandler;
import com.tapdaq.sdk.listeners.TMRewardAdListenerBase;
import com.tapdaq.sdk.model.TMAdSize;
import com.tapdaq.sdk.model.launch.TMReward;
import com.tapdaq.sdk.model.rewards.TMRewardStatsData;
import com.tapdaq.sdk.network.TMServiceClient;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class InMobiAdapter extends TMAdapter {

    /**
     * Read from the Unity player, so the static registration only works once Unity has set its
     * current activity.
     */
    private static Activity CurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Builds and registers the adapter on the UI thread of the current Unity activity, reading
     * that activity again inside the runnable.
     */
    public static void RegisterAdapter() {
        CurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.w("TapdaqInMobiAdapter", "RegisterAdapter");
                InMobiAdapter adapter = new InMobiAdapter(CurrentActivity());
                Tapdaq.getInstance().registerAdapter(CurrentActivity(), adapter);
            }
        });
    }

    /**
     * Only changes the InMobi SDK log level, and returns this so calls can be chained.
     */
    public InMobiAdapter setDebuggingEnabled(boolean enabled) {
        if (enabled) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        } else {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);
        }

        return this;
    }

    private InMobiInterstitial mStaticInterstitial;
    private InMobiInterstitial mVideoInterstitial;
    private InMobiInterstitial mRewardedVideoInterstitial;

    public InMobiAdapter(Context context) { super(context); }
    public String getName(){
        return "InMobi";
    }
    public int getID(){
        // Network id reported to the service listener when initialisation succeeds.
        return 9;
    }

    /**
     * With no activity or no app key, nothing beyond the superclass runs and onInitSuccess is
     * never reported. Otherwise the SDK is started on the UI thread with the app key, and success
     * is reported as soon as init returns.
     */
    public void initialise(final Activity activity) {
        super.initialise(activity);
        if(activity == null || getAppKey(activity) == null)
            return;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(TLog.getLoggingLevel() == TLogLevel.DEBUG)
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                InMobiSdk.init(activity, getAppKey(activity));
                mServiceListener.onInitSuccess(activity, InMobiAdapter.this.getID());
            }
        });
    }

    public boolean isInitialised(Context context) {
        // Needs an app key and an InMobiAdActivity accepted by isActivityAvailable; it does not
        // check whether init has actually run.
        return this.getAppKey(context) != null && this.isActivityAvailable(context, InMobiAdActivity.class);
    }

    public boolean isBannerAvailable(Context context, TMAdSize size) {
        // Only the two sizes that getBannerSize maps count as available.
        return this.getBannerSize(size) != null;
    }

    public boolean canDisplayInterstitial(Context context) {
        // Each full-screen format also needs its own placement id configured before it can be
        // shown.
        return this.isInitialised(context) && this.getInterstitialId(context) != null;
    }

    public boolean canDisplayVideo(Context context) {
        return this.isInitialised(context) && this.getVideoId(context) != null;
    }

    public boolean canDisplayRewardedVideo(Context context) {
        return this.isInitialised(context) && this.getRewardedVideoId(context) != null;
    }

    public boolean isStaticInterstitialReady(Activity activity) {
        // Ready refers to the object held now; each new load replaces it, so an earlier ready ad
        // is dropped.
        return this.mStaticInterstitial != null && this.mStaticInterstitial.isReady();
    }

    public boolean isVideoInterstitialReady(Activity activity) {
        return this.mVideoInterstitial != null && this.mVideoInterstitial.isReady();
    }

    public boolean isRewardInterstitialReady(Activity activity) {
        return this.mRewardedVideoInterstitial != null && this.mRewardedVideoInterstitial.isReady();
    }

    public ViewGroup loadAd(Activity activity, String sharedId, TMAdSize size, TMAdListenerBase listener) {
        // The banner id must parse as a long: a null or non-numeric id makes parseLong throw
        // NumberFormatException out of this method. The banner object is built before the size
        // check, so an unsupported size still constructs one before returning null.
        InMobiBanner banner = new InMobiBanner(activity, Long.parseLong(this.getBannerId(activity)));
        TMAdSize bannerSize = this.getBannerSize(size);
        if(bannerSize != null) {
            // getBannerSize only returns 320x50 or 300x250, so both supported sizes take this
            // branch.
            if(bannerSize.height != 0 && bannerSize.width != 0) {
                banner.setBannerSize(bannerSize.width, bannerSize.height);
            } else {
                // A zero size fills the parent.
                banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // The listener reports the load result against sharedId and forwards display, close
            // and click events to the caller's listener.
            banner.setListener(new InMobiBannerListener(activity, sharedId, listener));
            banner.load();
            return banner;
        } else {
            return null;
        }
    }

    public void loadInterstitial(Activity activity, String sharedId, String placement, TMAdListenerBase listener) {
        try {
            // A null or non-numeric id, or any failure while building or loading, is caught and
            // reported as a type 1 service error with code 0 and the exception message, so the
            // listener still hears of the failure.
            this.mStaticInterstitial = new InMobiInterstitial(activity, Long.parseLong(this.getInterstitialId(activity)), new InMobiListener(activity, sharedId, 1, placement, listener));
            this.mStaticInterstitial.load();
        } catch(Exception e) {
            TLog.error(e);
            TMServiceErrorHandler.ServiceError(activity, sharedId, this.getName(), 1, placement, new TMAdError(0, e.getMessage()), listener);
        }

    }

    public void loadVideo(Activity activity, String sharedId, String placement, TMAdListenerBase listener) {
        try {
            // Same as the static path, with type 2 and the video id; once construction succeeds
            // the field is replaced even if the load later fails.
            this.mVideoInterstitial = new InMobiInterstitial(activity, Long.parseLong(this.getVideoId(activity)), new InMobiListener(activity, sharedId, 2, placement, listener));
            this.mVideoInterstitial.load();
        } catch(Exception e) {
            TLog.error(e);
            TMServiceErrorHandler.ServiceError(activity, sharedId, this.getName(), 2, placement, new TMAdError(0, e.getMessage()), listener);
        }

    }

    public void loadRewardedVideo(Activity activity, String sharedId, String placement, TMAdListenerBase listener) {
        try {
            // Type 3; the same listener class also handles reward callbacks and the unrewarded
            // close case.
            this.mRewardedVideoInterstitial = new InMobiInterstitial(activity, Long.parseLong(this.getRewardedVideoId(activity)), new InMobiListener(activity, sharedId, 3, placement, listener));
            this.mRewardedVideoInterstitial.load();
        } catch(Exception e) {
            TLog.error(e);
            TMServiceErrorHandler.ServiceError(activity, sharedId, this.getName(), 3, placement, new TMAdError(0, e.getMessage()), listener);
        }

    }

    public void showInterstitial(Activity activity, String placement, TMAdListenerBase listener) {
        // With no ad or no ready ad this returns without any callback. A fresh listener replaces
        // the load-time one, bound to the shared id saved for type 1 and this placement, so
        // display, click and close reach this call's listener.
        if(this.mStaticInterstitial != null && this.mStaticInterstitial.isReady()) {
            this.mStaticInterstitial.setInterstitialAdListener(new InMobiListener(activity, this.getSharedId(this.getSharedKey(1, placement)), 1, placement, listener));
            this.mStaticInterstitial.show();
        }

    }

    public void showVideo(Activity activity, String placement, TMAdListenerBase listener) {
        if(this.mVideoInterstitial != null && this.mVideoInterstitial.isReady()) {
            // Same as showInterstitial, using the shared id saved for type 2.
            this.mVideoInterstitial.setInterstitialAdListener(new InMobiListener(activity, this.getSharedId(this.getSharedKey(2, placement)), 2, placement, listener));
            this.mVideoInterstitial.show();
        }

    }

    public void showRewardedVideo(Activity activity, String placement, TMRewardAdListenerBase listener) {
        if(this.mRewardedVideoInterstitial != null && this.mRewardedVideoInterstitial.isReady()) {
            // The rewarded show passes the reward listener through, so InMobiListener can send
            // DidVerify to it.
            this.mRewardedVideoInterstitial.setInterstitialAdListener(new InMobiListener(activity, this.getSharedId(this.getSharedKey(3, placement)), 3, placement, listener));
            this.mRewardedVideoInterstitial.show();
        }

    }

    private TMAdSize getBannerSize(TMAdSize size) {
        // Matches by name, ignoring case: STANDARD gives 320x50 and MEDIUM_RECT gives 300x250,
        // each keeping the caller's name. Any other size yields null, which makes loadAd return
        // null and isBannerAvailable false.
        return size.name.equalsIgnoreCase(TMBannerAdSizes.STANDARD.name)?new TMAdSize(320, 50, size.name):(size.name.equalsIgnoreCase(TMBannerAdSizes.MEDIUM_RECT.name)?new TMAdSize(300, 250, size.name):null);
    }

    /**
     * Sends stats only for the first load result, because both load callbacks clear mActivity
     * afterwards.
     */
    private class InMobiBannerListener implements InMobiBanner.BannerAdListener {
        private String mSharedId;
        private Activity mActivity;
        private TMAdListenerBase mListener;

        InMobiBannerListener(Activity activity, String sharedId, TMAdListenerBase listener) {
            this.mActivity = activity;
            this.mSharedId = sharedId;
            this.mListener = listener;
        }

        public void onAdLoadSucceeded(InMobiBanner banner) {
            TMListenerHandler.DidLoad(this.mListener);
            if(this.mActivity != null) {
                TMStatsManager statsManager = new TMStatsManager(this.mActivity);
                statsManager.sendDidLoad(this.mActivity, InMobiAdapter.this.getName(), InMobiAdapter.this.isPublisherKeys(), TMAdType.getString(0), null, InMobiAdapter.this.getVersionID(this.mActivity));
                statsManager.finishAdRequest(this.mActivity, this.mSharedId, true);
            }

            // Clearing the activity releases the reference and makes any later load result skip
            // stats.
            this.mActivity = null;
        }

        public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
            TMAdError error = new TMAdError(0, status.getMessage());
            if(this.mActivity != null) {
                // No placement reaches loadAd, so banner failures are reported under "default".
                TMServiceErrorHandler.ServiceError(this.mActivity, this.mSharedId, InMobiAdapter.this.getName(), 0, "default", error, this.mListener);
                TMStatsManager statsManager = new TMStatsManager(this.mActivity);
                statsManager.sendDidFailToLoad(this.mActivity, InMobiAdapter.this.getName(), InMobiAdapter.this.isPublisherKeys(), TMAdType.getString(0), "", InMobiAdapter.this.getVersionID(this.mActivity), error.getErrorMessage());
                statsManager.finishAdRequest(this.mActivity, this.mSharedId, false);
            }

            this.mActivity = null;
        }

        public void onAdDisplayed(InMobiBanner banner) {
            TMListenerHandler.DidDisplay(this.mListener);
        }

        public void onAdDismissed(InMobiBanner banner) {
            TMListenerHandler.DidClose(this.mListener);
        }

        public void onAdInteraction(InMobiBanner banner, Map<Object, Object> params) {
            TMListenerHandler.DidClick(this.mListener);
        }

        public void onUserLeftApplication(InMobiBanner banner) {
        }

        public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards) {
        }
    }

    /**
     * One instance is made per load and per show; mType and mPlacement pick the shared-id key, the
     * stats ad type and what reloadAd loads next.
     */
    private class InMobiListener implements InMobiInterstitial.InterstitialAdListener2 {
        private Activity mActivity;
        private int mType;
        private String mPlacement;
        private String mSharedId;
        private TMAdListenerBase mListener;
        /**
         * Set by the reward callback, so closing the ad afterwards does not also send an
         * unrewarded verification.
         */
        private boolean mHasRewardedUser = false;

        InMobiListener(Activity activity, String sharedId, int type, String placement, TMAdListenerBase listener) {
            this.mActivity = activity;
            this.mSharedId = sharedId;
            this.mType = type;
            this.mPlacement = placement;
            this.mListener = listener;
        }

        public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
            TLog.debug("onAdLoadFailed");
            TMAdError error = new TMAdError(0, status.getMessage());
            // Runs before the null check, so the error still goes to the listener after mActivity
            // has been cleared.
            TMServiceErrorHandler.ServiceError(this.mActivity, this.mSharedId, InMobiAdapter.this.getName(), this.mType, this.mPlacement, error, this.mListener);
            if(this.mActivity != null) {
                TMStatsManager statsManager = new TMStatsManager(this.mActivity);
                statsManager.sendDidFailToLoad(this.mActivity, InMobiAdapter.this.getName(), InMobiAdapter.this.isPublisherKeys(), TMAdType.getString(this.mType), this.mPlacement, InMobiAdapter.this.getVersionID(this.mActivity), error.getErrorMessage());
                statsManager.finishAdRequest(this.mActivity, this.mSharedId, false);
            }

            this.mActivity = null;
        }

        public void onAdReceived(InMobiInterstitial interstitial) {
            TLog.debug("onAdReceived");
        }

        public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
            TLog.debug("onAdLoadSucceeded");
            TMListenerHandler.DidLoad(this.mListener);
            if(this.mActivity != null) {
                // Saves the shared id so the matching show method can build a listener bound to
                // this same request.
                InMobiAdapter.this.setSharedId(InMobiAdapter.this.getSharedKey(this.mType, this.mPlacement), this.mSharedId);
                TMStatsManager statsManager = new TMStatsManager(this.mActivity);
                statsManager.sendDidLoad(this.mActivity, InMobiAdapter.this.getName(), InMobiAdapter.this.isPublisherKeys(), TMAdType.getString(this.mType), this.mPlacement, InMobiAdapter.this.getVersionID(this.mActivity));
                statsManager.finishAdRequest(this.mActivity, this.mSharedId, true);
            }

            this.mActivity = null;
        }

        public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards) {
            TLog.debug("onAdRewardActionCompleted");
            this.mHasRewardedUser = true;
            String currency = null;
            // Keeps -1 when "Value" is missing or not a number; for example "10" gives 10, and
            // "2.7" becomes 2 after the int cast below. A missing "Reward" leaves currency null.
            double amount = -1.0D;

            try {
                currency = (String)rewards.get("Reward");
                String amountText = (String)rewards.get("Value");
                amount = Double.parseDouble(amountText);
            } catch (Exception e) {
                TLog.error(e);
            }

            // getReward receives the InMobi currency and amount, which can be null and -1 after a
            // parse error.
            TMReward reward = InMobiAdapter.this.getReward(this.mPlacement, currency, (int) amount);
            if(this.mListener instanceof TMRewardAdListenerBase) {
                TMListenerHandler.DidVerify((TMRewardAdListenerBase)this.mListener, this.mPlacement, reward.getReward_name(), reward.getReward_value(), true, reward.getCustom_json());
            }

            TMServiceClient serviceClient = new TMServiceClient();
            // Reports a granted reward to the Tapdaq service with this request's shared id and
            // placement.
            serviceClient.reward(this.mActivity, new TMRewardStatsData(true, InMobiAdapter.this.getName(), this.mPlacement, this.mSharedId, reward));
        }

        public void onAdDisplayFailed(InMobiInterstitial interstitial) {
            TLog.debug("onAdDisplayFailed");
        }

        public void onAdWillDisplay(InMobiInterstitial interstitial) {
            TLog.debug("onAdWillDisplay");
        }

        public void onAdDisplayed(InMobiInterstitial interstitial) {
            TLog.debug("onAdDisplayed");
            TMListenerHandler.DidDisplay(this.mListener);
            // Impressions are sent only while this listener still holds its activity; a show-time
            // listener keeps it until the ad is dismissed.
            if(this.mActivity != null) {
                TMStatsManager statsManager = new TMStatsManager(this.mActivity);
                statsManager.sendImpression(this.mActivity, this.mSharedId, InMobiAdapter.this.getName(), InMobiAdapter.this.isPublisherKeys(), TMAdType.getString(this.mType), this.mPlacement, InMobiAdapter.this.getVersionID(this.mActivity));
            }

        }

        public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> params) {
            TLog.debug("onAdInteraction");
            TMListenerHandler.DidClick(this.mListener);
        }

        public void onAdDismissed(InMobiInterstitial interstitial) {
            TLog.debug("onAdDismissed");
            // A rewarded ad closed without a reward callback is verified as not rewarded, using
            // the placement's configured reward, and reported to the service.
            if(!this.mHasRewardedUser && this.mListener instanceof TMRewardAdListenerBase) {
                TMReward reward = InMobiAdapter.this.getReward(this.mPlacement);
                TMListenerHandler.DidVerify((TMRewardAdListenerBase)this.mListener, this.mPlacement, reward.getReward_name(), reward.getReward_value(), false, reward.getCustom_json());
                TMServiceClient serviceClient = new TMServiceClient();
                serviceClient.reward(this.mActivity, new TMRewardStatsData(false, InMobiAdapter.this.getName(), this.mPlacement, this.mSharedId, reward));
            }

            TMListenerHandler.DidClose(this.mListener);
            // Loads a replacement of the same type and placement. This runs before mActivity is
            // cleared, because the reload needs the activity.
            InMobiAdapter.this.reloadAd(this.mActivity, this.mType, this.mPlacement, this.mListener);
            this.mActivity = null;
        }

        public void onUserLeftApplication(InMobiInterstitial interstitial) {
            TLog.debug("onUserLeftApplication");
        }
    }
}
