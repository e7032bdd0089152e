// Stand-in for SafeDK's logger (an ad-monitoring SDK injected at build time, not available here):
// writes the message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
