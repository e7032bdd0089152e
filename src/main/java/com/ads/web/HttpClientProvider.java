package com.ads.web;

import okhttp3.OkHttpClient;

/**
 * Shares one OkHttp client, with the {@link ConnectionManager} timeouts, between config requests.
 */
public final class HttpClientProvider {

    private static volatile OkHttpClient sClient;

    private HttpClientProvider() {
    }

    public static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (HttpClientProvider.class) {
                if (sClient == null) {
                    sClient = ConnectionManager.getClient();
                }
            }
        }
        return sClient;
    }
}
