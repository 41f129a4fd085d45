package com.tapdaq.tapdaqinmobi;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListenerBase;
import com.tapdaq.sdk.listeners.TMRewardAdListenerBase;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's ad listener that keeps each event it hears, and prints it when it has a name.
 */
public class Recorder extends TMRewardAdListenerBase {
    public final List<String> events = new ArrayList<>();
    private final String mName;

    /** The same events through a listener without rewards, as an app passes for other ads. */
    public final TMAdListenerBase plain = new TMAdListenerBase() {
        @Override public void didLoad() { Recorder.this.didLoad(); }
        @Override public void didFailToLoad(TMAdError error) { Recorder.this.didFailToLoad(error); }
        @Override public void didDisplay() { Recorder.this.didDisplay(); }
        @Override public void didClose() { Recorder.this.didClose(); }
        @Override public void didClick() { Recorder.this.didClick(); }
    };

    public Recorder(String name) {
        mName = name;
    }

    private void add(String event) {
        events.add(event);
        if (mName != null)
            System.out.println(mName + ": " + event);
    }

    @Override public void didLoad() { add("didLoad"); }
    @Override public void didFailToLoad(TMAdError error) { add("didFailToLoad " + error.getErrorMessage()); }
    @Override public void didDisplay() { add("didDisplay"); }
    @Override public void didClose() { add("didClose"); }
    @Override public void didClick() { add("didClick"); }

    @Override
    public void didVerify(String placement, String rewardName, int rewardValue, boolean valid, Object customJson) {
        add("didVerify " + placement + " " + rewardName + " " + rewardValue + " " + valid);
    }
}
