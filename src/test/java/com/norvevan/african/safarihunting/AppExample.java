/*
 * Runs the app once under Robolectric and prints each step: the launcher activity opens, the
 * service starts, the InMobi adapter registers with Tapdaq as Unity would, then a banner, a static
 * interstitial, a video and a rewarded video each load and show while named Recorders print their
 * events. Full-screen ads open in InMobiAdActivity, which watch builds from the started intent and
 * close destroys; a ValueStore listener ends the run.
 */
package com.norvevan.african.safarihunting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.flurry.mod.sdk.ValueStore;
import com.inmobi.rendering.InMobiAdActivity;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.tapdaqinmobi.InMobiAdapter;
import com.tapdaq.tapdaqinmobi.Recorder;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * The start: the app opens, Unity registers the InMobi adapter, Tapdaq loads and shows each kind of ad.
 * Run it with: mvn -q test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    private Activity activity;

    @Test
    public void run() {
        // Sends Robolectric's log output, such as the stubs' TapdaqServer reports, to the console.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.norvevan.african.safarihunting");
        activity = Robolectric.buildActivity(ClassPlayerFooActivity.class, launch).setup().get();
        System.out.println("opened " + activity.getClass().getSimpleName());
        Runable.run(activity);
        // Robolectric records started services instead of running them, so the one Runable.run
        // started is read back here.
        System.out.println("started " + shadowOf(activity.getApplication()).getNextStartedService().getComponent().getShortClassName());

        // Unity's part.
        UnityPlayer.currentActivity = activity;
        InMobiAdapter.RegisterAdapter();
        // Runs work posted to the main thread, so the adapter is registered before getAdapter
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();

        // Tapdaq's part.
        InMobiAdapter adapter = (InMobiAdapter) Tapdaq.getInstance().getAdapter(9);
        adapter.loadAd(activity, "banner-1", TMBannerAdSizes.STANDARD, new Recorder("banner").plain).performClick();
        Recorder interstitial = new Recorder("static interstitial");
        adapter.loadInterstitial(activity, "static-1", "default", interstitial.plain);
        adapter.showInterstitial(activity, "default", interstitial.plain);
        close(watch());
        Recorder video = new Recorder("video");
        adapter.loadVideo(activity, "video-1", "default", video.plain);
        adapter.showVideo(activity, "default", video.plain);
        close(watch());
        Recorder rewarded = new Recorder("rewarded video");
        adapter.loadRewardedVideo(activity, "reward-1", "default", rewarded);
        adapter.showRewardedVideo(activity, "default", rewarded);
        ActivityController<InMobiAdActivity> ad = watch();
        // The adapter tests expect the value 2.9 to reach the Recorder as Gold 2.
        ad.get().completeRewardAction(Map.of("Reward", "Gold", "Value", "2.9"));
        close(ad);

        // The value store.
        ValueStore store = new ValueStore();
        store.addListener("score", (key, value) -> System.out.println("value store: " + key + " = " + value));
        store.put("score", 10);
        store.put("score", 20);
        store.put("score", null);
    }

    private ActivityController<InMobiAdActivity> watch() {
        // Takes and removes the intent the ad's show started; setup then runs the ad screen's
        // onCreate, which reports the display.
        return Robolectric.buildActivity(InMobiAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    private static void close(ActivityController<InMobiAdActivity> ad) {
        ad.get().finish();
        // Destroying runs the ad screen's onDestroy, which reports the dismissal, so didClose and
        // the reload's didLoad are printed.
        ad.pause().stop().destroy();
    }
}
