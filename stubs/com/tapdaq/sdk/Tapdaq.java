// Stand-in for the Tapdaq SDK: keeps registered network adapters by id, starts them and logs their start.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tapdaq.sdk.common.TMAdapter;

import java.util.HashMap;
import java.util.Map;

public class Tapdaq {
    private static final Tapdaq sInstance = new Tapdaq();
    private final Map<Integer, TMAdapter> mAdapters = new HashMap<>();

    public static Tapdaq getInstance() {
        return sInstance;
    }

    public void registerAdapter(Context context, TMAdapter adapter) {
        mAdapters.put(adapter.getID(), adapter);
        adapter.initialise((Activity) context);
    }

    public TMAdapter getAdapter(int id) {
        return mAdapters.get(id);
    }

    public void onInitSuccess(Activity activity, int adapterId) {
        Log.i("Tapdaq", "network " + adapterId + " started");
    }
}
