/*
 * Gates android.util.Log calls behind one static level shared by the whole process; each method
 * logs only when the level reaches its threshold, from 1 for errors up to 5 for verbose.
 */
package com.brivirel.ads;

import android.util.Log;

import java.util.Locale;

/**
 * Class incapsulating logging for Optimizer project.
 * All logs are disabled by default. Levels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose;
 * each level also enables the lower ones.
 */
public final class OptimizerLog {

    public static final String TAG = "Optimizer";

    /**
     * -1 keeps every threshold check false until setLogLevel is called; values above 5 act like 5,
     * and values of 0 or below disable all output.
     */
    private static int sLogLevel = -1;

    private OptimizerLog() {
    }

    /**
     * Package-private, so only code in this package can call it; Optimizer.setLogLevel is the
     * public route.
     */
    static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static void v(String tag, String msg) {
        if (sLogLevel >= 5) {
            Log.v(tag, msg);
        }
    }

    /**
     * String.format runs only after the level check, so disabled messages cost no formatting, and
     * Locale.ENGLISH keeps formatted numbers the same under any device locale.
     */
    public static void v(String tag, String msg, Object... args) {
        if (sLogLevel >= 5) {
            Log.v(tag, String.format(Locale.ENGLISH, msg, args));
        }
    }

    public static void d(String tag, String msg) {
        if (sLogLevel >= 4) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Object... args) {
        if (sLogLevel >= 4) {
            Log.d(tag, String.format(Locale.ENGLISH, msg, args));
        }
    }

    public static void i(String tag, String msg) {
        if (sLogLevel >= 3) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (sLogLevel >= 3) {
            Log.i(tag, String.format(Locale.ENGLISH, msg, args));
        }
    }

    public static void w(String tag, String msg) {
        if (sLogLevel >= 2) {
            Log.w(tag, msg);
        }
    }

    /**
     * Passing a Throwable as the third argument selects this overload over the varargs one, since
     * Java prefers a fixed-arity match, so the stack trace is logged.
     */
    public static void w(String tag, String msg, Throwable t) {
        if (sLogLevel >= 2) {
            Log.w(tag, msg, t);
        }
    }

    public static void w(String tag, String msg, Object... args) {
        if (sLogLevel >= 2) {
            Log.w(tag, String.format(Locale.ENGLISH, msg, args));
        }
    }

    public static void e(String tag, String msg) {
        if (sLogLevel >= 1) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (sLogLevel >= 1) {
            Log.e(tag, msg, t);
        }
    }

    public static void e(String tag, String msg, Object... args) {
        if (sLogLevel >= 1) {
            Log.e(tag, String.format(Locale.ENGLISH, msg, args));
        }
    }
}
