package com.torreria.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * The device id sent as devId with every request: the one the app gave, or else an id made once
 * and kept in the library's preferences.
 */
public final class DevIdUtils {

    private static final String PREFS = "com.torreria.devid";
    private static final String KEY_DEVICE_ID = "device_id";

    @Nullable
    private static volatile String sCustomerDevId;

    private DevIdUtils() {
    }

    public static void setCustomerDevId(@Nullable String devId) {
        sCustomerDevId = devId;
    }

    @NonNull
    public static synchronized String getDeviceId(@NonNull Context context) {
        if (sCustomerDevId != null) return sCustomerDevId;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * No advertising id service is used: the callback gets no id, with tracking off.
     */
    public static void getAdvertisingId(@NonNull Context context, @NonNull AdvertisingIdCallback callback) {
        callback.onAdvertisingId(new AdvertisingId(null, "false"));
    }

    public interface AdvertisingIdCallback {
        void onAdvertisingId(AdvertisingId advertisingId);
    }

    public static class AdvertisingId {
        @Nullable public final String id;
        public final String status;

        public AdvertisingId(@Nullable String id, String status) {
            this.id = id;
            this.status = status;
        }
    }
}
