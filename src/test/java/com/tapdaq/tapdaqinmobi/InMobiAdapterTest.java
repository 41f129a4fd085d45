/*
 * Drives InMobiAdapter against the InMobi and Tapdaq stubs inside a ClassPlayerFooActivity:
 * registration as Unity makes it, SDK start-up, logging, availability checks, and loading and
 * showing each ad kind. Tests check Recorder events and the lines the stubs log under the InMobi,
 * Tapdaq and TapdaqServer tags, after editing the package's manifest meta-data in place.
 */
package com.tapdaq.tapdaqinmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;
import com.norvevan.african.safarihunting.ClassPlayerFooActivity;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.helpers.TLogLevel;
import com.tapdaq.sdk.model.TMAdSize;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InMobiAdapterTest {
    private Activity activity;
    /**
     * Named null, so both record without printing; loads gets load callbacks, shows gets display,
     * click, close, reward and the reload's load.
     */
    private final Recorder loads = new Recorder(null);
    private final Recorder shows = new Recorder(null);

    @Before
    public void startTheApp() {
        activity = Robolectric.buildActivity(ClassPlayerFooActivity.class).setup().get();
        // A null account leaves the SDK stub uninitialised; its state is static, so this gives
        // every test the same start, and tests that skip register keep it.
        InMobiSdk.init(activity, null);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);
        TLog.setLoggingLevel(TLogLevel.INFO);
    }

    /** Unity's call, as the game makes it. */
    private InMobiAdapter register() {
        UnityPlayer.currentActivity = activity;
        InMobiAdapter.RegisterAdapter();
        // Runs any work RegisterAdapter posted to the main thread before the adapter is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // The Tapdaq stub stores adapters by getID, and the InMobi adapter is found under 9.
        return (InMobiAdapter) Tapdaq.getInstance().getAdapter(9);
    }

    /**
     * The installed package's mutable meta-data; tests edit it so that TMAdapter's later lookups
     * of keys such as InMobi_AppKey find them missing or changed.
     */
    private Bundle metaData() {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
    }

    /**
     * Messages logged under the tag, one per line; an empty string when there are none, which the
     * debugging test relies on.
     */
    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private ActivityController<InMobiAdActivity> openedAd() {
        // Robolectric removes the intent it returns, so each started ad screen is taken once.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InMobiAdActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(InMobiAdActivity.class, opened).setup();
    }

    private static void close(ActivityController<InMobiAdActivity> ad) {
        // Finishing then destroying runs the stub's onDestroy, which reports the dismissal; tests
        // then expect didClose followed by a reload's didLoad.
        ad.get().finish();
        ad.pause().stop().destroy();
    }

    @Test
    public void registerStartsInMobiWithTheManifestAccount() {
        TLog.setLoggingLevel(TLogLevel.DEBUG);
        register();
        assertTrue(InMobiSdk.isInitialised());
        assertTrue(logs("InMobi"), logs("InMobi").contains("init acc0unt5a11e4b2c9d8f7e6a5b4c3d2"));
        assertEquals("network 9 started", logs("Tapdaq").lines().filter(l -> l.startsWith("network")).collect(Collectors.joining()));
    }

    @Test
    public void initialiseWithoutAccountOrActivityReportsNoSuccess() {
        // With no activity, initialise is expected to start nothing; register then runs without
        // InMobi_AppKey, so the SDK stays uninitialised and Tapdaq logs no start.
        new InMobiAdapter(activity).initialise(null);
        metaData().remove("InMobi_AppKey");
        register();
        assertFalse(InMobiSdk.isInitialised());
        assertFalse(logs("Tapdaq").contains("started"));
    }

    @Test
    public void debuggingSwitchesInMobiLogging() {
        InMobiAdapter adapter = new InMobiAdapter(activity).setDebuggingEnabled(true);
        // The SDK stub sets the level before logging and logs only at DEBUG, so switching to DEBUG
        // logs its own call, while the switch back is expected to log nothing.
        assertEquals("setLogLevel DEBUG", logs("InMobi"));
        ShadowLog.clear();
        adapter.setDebuggingEnabled(false);
        assertEquals("", logs("InMobi"));
    }

    @Test
    public void availabilityNeedsKeysAndTheAdActivity() {
        InMobiAdapter adapter = new InMobiAdapter(activity);
        // Availability needs only the manifest keys and the ad activity; no register call is made
        // here.
        assertTrue(adapter.canDisplayInterstitial(activity) && adapter.canDisplayVideo(activity) && adapter.canDisplayRewardedVideo(activity));
        assertTrue(adapter.isBannerAvailable(activity, TMBannerAdSizes.STANDARD));
        assertTrue(adapter.isBannerAvailable(activity, new TMAdSize(0, 0, "MEDIUM")));
        assertFalse(adapter.isBannerAvailable(activity, new TMAdSize(728, 90, "leaderboard")));
        metaData().remove("InMobi_VideoId");
        assertFalse(adapter.canDisplayVideo(activity));
        assertTrue(adapter.isInitialised(activity));
        // Removing InMobiAdActivity empties TMAdapter.isActivityAvailable's intent query, which is
        // expected to turn initialisation and interstitial availability false.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName(activity, InMobiAdActivity.class));
        assertFalse(adapter.isInitialised(activity));
        assertFalse(adapter.canDisplayInterstitial(activity));
    }

    @Test
    public void bannerLoadsSizedAndReportsClicks() {
        InMobiAdapter adapter = register();
        ViewGroup banner = adapter.loadAd(activity, "banner-1", TMBannerAdSizes.STANDARD, loads);
        assertEquals(320, banner.getLayoutParams().width);
        assertEquals(50, banner.getLayoutParams().height);
        assertEquals(250, adapter.loadAd(activity, "banner-2", TMBannerAdSizes.MEDIUM_RECT, null).getLayoutParams().height);
        // An unsupported size gives null and sends loads nothing, as the two events asserted below
        // show.
        assertNull(adapter.loadAd(activity, "banner-3", new TMAdSize(728, 90, "leaderboard"), loads));
        banner.performClick();
        assertEquals(List.of("didLoad", "didClick"), loads.events);
        // TMStatsManager joins event and fields with spaces: network InMobi, publisher keys true
        // because an app key exists, then the type name.
        assertTrue(logs("TapdaqServer").contains("didLoad InMobi true BANNER"));
        assertTrue(logs("TapdaqServer").contains("finishAdRequest banner-1 true"));
    }

    @Test
    public void bannerBeforeTheSdkStartsFails() {
        // Without register the SDK stub is still uninitialised from the setup, so the banner's
        // load fails with its message.
        new InMobiAdapter(activity).loadAd(activity, "banner-1", TMBannerAdSizes.STANDARD, loads);
        assertEquals(List.of("didFailToLoad InMobi SDK is not initialised"), loads.events);
        assertTrue(logs("TapdaqServer").contains("finishAdRequest banner-1 false"));
    }

    @Test
    public void interstitialShowsClicksClosesAndReloads() {
        InMobiAdapter adapter = register();
        adapter.loadInterstitial(activity, "static-1", "default", loads);
        assertTrue(adapter.isStaticInterstitialReady(activity));
        adapter.showInterstitial(activity, "default", shows.plain);
        ActivityController<InMobiAdActivity> ad = openedAd();
        // The first show used up the ad, so a second show while it is on screen is expected to
        // start nothing.
        adapter.showInterstitial(activity, "default", shows.plain);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        close(ad);
        assertEquals(List.of("didLoad"), loads.events);
        // Display, click and close go to the show listener, which also hears didLoad from the
        // reload after close; loads hears only the first load.
        assertEquals(List.of("didDisplay", "didClick", "didClose", "didLoad"), shows.events);
        assertTrue(logs("TapdaqServer").contains("impression static-1 InMobi true STATIC_INTERSTITIAL default"));
        assertTrue(adapter.isStaticInterstitialReady(activity));
    }

    @Test
    public void interstitialWithoutANumericIdFailsToLoad() {
        InMobiAdapter adapter = register();
        // With the interstitial id removed and the video id set to non-numeric text, both loads
        // are expected to fail.
        metaData().remove("InMobi_InterstitialId");
        adapter.loadInterstitial(activity, "static-1", "default", loads);
        metaData().putString("InMobi_VideoId", "video");
        adapter.loadVideo(activity, "video-1", "default", loads);
        assertEquals(2, loads.events.size());
        assertTrue(loads.events.stream().allMatch(event -> event.startsWith("didFailToLoad ")));
    }

    @Test
    public void videoKeepsItsOwnAd() {
        InMobiAdapter adapter = register();
        adapter.loadVideo(activity, "video-1", "default", loads);
        assertFalse(adapter.isStaticInterstitialReady(activity));
        adapter.showVideo(activity, "default", shows.plain);
        close(openedAd());
        assertEquals(List.of("didDisplay", "didClose", "didLoad"), shows.events);
        assertTrue(logs("TapdaqServer").contains("impression video-1 InMobi true VIDEO_INTERSTITIAL default"));
        assertTrue(adapter.isVideoInterstitialReady(activity));
    }

    @Test
    public void rewardedVideoVerifiesTheWatchedReward() {
        InMobiAdapter adapter = register();
        adapter.loadRewardedVideo(activity, "reward-1", "default", loads);
        adapter.showRewardedVideo(activity, "default", shows);
        ActivityController<InMobiAdActivity> ad = openedAd();
        // Value 2.9 is expected to come out as 2; an empty map gives a null name and -1, and both
        // completions count as valid.
        ad.get().completeRewardAction(Map.of("Reward", "Gold", "Value", "2.9"));
        ad.get().completeRewardAction(Map.of());
        close(ad);
        assertEquals(List.of("didDisplay", "didVerify default Gold 2 true", "didVerify default null -1 true", "didClose", "didLoad"), shows.events);
        assertTrue(logs("TapdaqServer").contains("reward InMobi default reward-1 Gold 2 valid=true"));
    }

    @Test
    public void rewardedVideoClosedEarlyFailsVerification() {
        InMobiAdapter adapter = register();
        adapter.loadRewardedVideo(activity, "reward-1", "default", loads);
        adapter.showRewardedVideo(activity, "default", shows);
        close(openedAd());
        // Closed before any reward action, the reward is expected to come from the manifest's name
        // and value for placement default, reported invalid.
        assertEquals(List.of("didDisplay", "didVerify default Coins 10 false", "didClose", "didLoad"), shows.events);
        assertTrue(logs("TapdaqServer").contains("reward InMobi default reward-1 Coins 10 valid=false"));
    }
}
