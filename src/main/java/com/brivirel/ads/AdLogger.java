/*
 * Debug-gated logging over android.util.Log for the ad modules: log, logFormat, debug and d write
 * at debug level only while the volatile flag is set, while logFailure, e and warn write whatever
 * its value. A setDebug call affects later calls on every thread.
 */
package com.brivirel.ads;

import android.util.Log;

import java.util.Locale;

/**
 * Logging of the ad modules. Debug output is off until {@link #setDebug(boolean)} turns it on;
 * failures are always logged.
 */
public final class AdLogger {

    private static volatile boolean sDebug = false;

    private AdLogger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void log(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Formats with Locale.ENGLISH so numbers look alike on any device locale, and only while debug
     * is on, so a dropped message costs no formatting.
     */
    public static void log(String tag, String format, Object... args) {
        if (sDebug) {
            Log.d(tag, String.format(Locale.ENGLISH, format, args));
        }
    }

    public static void logFormat(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void logFailure(String tag, String format, Object... args) {
        Log.w(tag, String.format(Locale.ENGLISH, format, args));
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (sDebug) {
            Log.d(tag, msg, t);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
