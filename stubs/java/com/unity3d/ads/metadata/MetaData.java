// Stand-in for the Unity Ads SDK's metadata (an ad SDK, not run here): values set on an instance
// are kept in the app's shared preferences once committed.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final SharedPreferences store;
    private final Map<String, Object> pending = new HashMap<>();

    public MetaData(Context context) {
        store = context.getSharedPreferences("unity_ads_metadata", Context.MODE_PRIVATE);
    }

    public synchronized boolean set(String key, Object value) {
        pending.put(key, value);
        return true;
    }

    public synchronized Object get(String key) {
        if (pending.containsKey(key)) {
            return pending.get(key);
        }
        return store.getAll().get(key);
    }

    public synchronized void commit() {
        SharedPreferences.Editor editor = store.edit();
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
