// Stand-in for Tapdaq's network adapter base: publisher keys and rewards from the app's manifest meta-data.
package com.tapdaq.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.model.launch.TMReward;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class TMAdapter {
    protected Tapdaq mServiceListener = Tapdaq.getInstance();
    private final Context mContext;
    private final Map<String, String> mSharedIds = new HashMap<>();

    public TMAdapter(Context context) {
        mContext = context;
    }

    public abstract String getName();

    public abstract int getID();

    public abstract void loadInterstitial(Activity activity, String sharedId, String placement, TMAdListenerBase listener);

    public abstract void loadVideo(Activity activity, String sharedId, String placement, TMAdListenerBase listener);

    public abstract void loadRewardedVideo(Activity activity, String sharedId, String placement, TMAdListenerBase listener);

    public void initialise(Activity activity) {
        Log.i("Tapdaq", "initialise " + getName());
    }

    private static String metaData(Context context, String name) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null || data.get(name) == null ? null : String.valueOf(data.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getAppKey(Context context) {
        return metaData(context, getName() + "_AppKey");
    }

    public String getBannerId(Context context) {
        return metaData(context, getName() + "_BannerId");
    }

    public String getInterstitialId(Context context) {
        return metaData(context, getName() + "_InterstitialId");
    }

    public String getVideoId(Context context) {
        return metaData(context, getName() + "_VideoId");
    }

    public String getRewardedVideoId(Context context) {
        return metaData(context, getName() + "_RewardedVideoId");
    }

    public boolean isPublisherKeys() {
        return getAppKey(mContext) != null;
    }

    public boolean isActivityAvailable(Context context, Class<?> activity) {
        return !context.getPackageManager().queryIntentActivities(new Intent(context, activity), 0).isEmpty();
    }

    public String getSharedKey(int type, String placement) {
        return TMAdType.getString(type) + "/" + placement;
    }

    public void setSharedId(String key, String sharedId) {
        mSharedIds.put(key, sharedId);
    }

    public String getSharedId(String key) {
        return mSharedIds.get(key);
    }

    public String getVersionID(Context context) {
        return getName() + " stand-in";
    }

    public TMReward getReward(String placement) {
        String value = metaData(mContext, "TapdaqRewardValue_" + placement);
        return getReward(placement, metaData(mContext, "TapdaqRewardName_" + placement), value == null ? 0 : Integer.parseInt(value));
    }

    public TMReward getReward(String placement, String name, int value) {
        return new TMReward(name, value, null);
    }

    public void reloadAd(Activity activity, int type, String placement, TMAdListenerBase listener) {
        String sharedId = UUID.randomUUID().toString();
        if (type == 1)
            loadInterstitial(activity, sharedId, placement, listener);
        else if (type == 2)
            loadVideo(activity, sharedId, placement, listener);
        else if (type == 3)
            loadRewardedVideo(activity, sharedId, placement, listener);
    }
}
