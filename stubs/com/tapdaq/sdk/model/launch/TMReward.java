// Stand-in for Tapdaq's reward: a name, a value and custom JSON.
package com.tapdaq.sdk.model.launch;

public class TMReward {
    private final String mName;
    private final int mValue;
    private final Object mCustomJson;

    public TMReward(String name, int value, Object customJson) {
        mName = name;
        mValue = value;
        mCustomJson = customJson;
    }

    public String getReward_name() {
        return mName;
    }

    public int getReward_value() {
        return mValue;
    }

    public Object getCustom_json() {
        return mCustomJson;
    }
}
