package com.ads.web;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Managing configuration connection.
 */
@SuppressWarnings("WeakerAccess")
public final class ConnectionManager {

    /**
     * Application/json type.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Both timeouts are in milliseconds. 7000 ms gives 7 seconds each for connecting and for
     * reading.
     */
    private static final int TIMEOUT_READ = 7000;
    private static final int TIMEOUT_CONNECTION = 7000;

    /**
     * @return new OkHttpClient with connection and read timeouts set.
     */
    public static OkHttpClient getClient() {
        // Each call builds a fresh client, so callers do not share a connection pool through this
        // method.
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                .build();

    }

    /**
     * Indicates whether a network connection is available or is being established.
     *
     * @param context Application context.
     * @return {@code true} if network available or connecting, {@code false} otherwise.
     */
    public static boolean isConnected(Context context) {
        // A missing service and the absence of an active network both yield false rather than
        // throwing.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
