// Stand-in for the Unity Ads SDK (not available here): metadata values the app sets, which take
// effect once committed; committed values are kept in the app's shared preferences.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final String PREFS = "unity_ads_metadata";

    private final SharedPreferences prefs;
    private final Map<String, Object> pending = new HashMap<>();

    public MetaData(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Object get(String key) {
        if (pending.containsKey(key)) {
            return pending.get(key);
        }
        return prefs.getAll().get(key);
    }

    public void set(String key, Object value) {
        pending.put(key, value);
    }

    public void commit() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : pending.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                editor.putString(entry.getKey(), String.valueOf(value));
            }
        }
        editor.apply();
        pending.clear();
    }
}
