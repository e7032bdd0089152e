package com.ads.web;

import android.content.Context;

/**
 * Connectivity check for ad loads.
 */
public final class NetworkConnection {

    private NetworkConnection() {
    }

    /**
     * @return {@code true} if a network is available or connecting.
     */
    public static boolean isConnected(Context context) {
        return ConnectionManager.isConnected(context);
    }
}
