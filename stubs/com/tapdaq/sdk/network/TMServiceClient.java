// Stand-in for Tapdaq's server client: logs each reward report instead of sending it.
package com.tapdaq.sdk.network;

import android.content.Context;
import android.util.Log;

import com.tapdaq.sdk.model.rewards.TMRewardStatsData;

public class TMServiceClient {
    public void reward(Context context, TMRewardStatsData data) {
        Log.i("TapdaqServer", "reward " + data.network + " " + data.placement + " " + data.sharedId + " "
                + data.reward.getReward_name() + " " + data.reward.getReward_value() + " valid=" + data.success);
    }
}
