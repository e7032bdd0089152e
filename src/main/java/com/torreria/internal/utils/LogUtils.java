/*
 * Static wrappers over android.util.Log. makeLogTag builds the prefix plus the class's simple
 * name, cut to 23 characters, the longest tag Log.isLoggable accepts on older Android versions.
 * Web service logs use the fixed tag "pi_IO", and debug lines for that tag are gated by its
 * loggable level.
 */
package com.torreria.internal.utils;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The library's logging: one tag prefix and a separate switch for web service (IO) logs.
 */
public final class LogUtils {

    private static final String LOG_PREFIX = "pi_";
    private static final int MAX_TAG_LENGTH = 23;
    private static final String IO_TAG = LOG_PREFIX + "IO";

    private LogUtils() {
    }

    @NonNull
    public static String makeLogTag(@NonNull Class<?> cls) {
        String tag = LOG_PREFIX + cls.getSimpleName();
        // "pi_" plus a 25-letter class name gives 28 characters, which is cut to the first 23.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static boolean isIOLoggable(int level) {
        return Log.isLoggable(IO_TAG, level);
    }

    public static void logDebugIO(String message) {
        // Debug IO lines appear only when the pi_IO tag is enabled at DEBUG or a lower level, such
        // as through the log.tag system property.
        if (isIOLoggable(Log.DEBUG)) Log.d(IO_TAG, message);
    }

    public static void logErrorIO(String message) {
        // IO errors are logged without the isLoggable check, unlike debug IO lines.
        Log.e(IO_TAG, message);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logE(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
