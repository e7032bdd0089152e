/*
 * Static holder of the app's package name and version name, filled by init, plus an emulator check
 * based on the build fingerprint. Both fields stay null until init runs.
 */
package com.torreria.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Facts about the app and device, sent with the initialization analytics.
 */
public final class BuildUtils {

    public static String sAppName;
    public static String sAppVersionLabel;

    private BuildUtils() {
    }

    public static void init(@NonNull Context context) {
        sAppName = context.getPackageName();
        try {
            // Flags of 0 ask only for the basic package info, which includes versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sAppVersionLabel = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the label is set to null rather than keeping
            // an earlier value.
            sAppVersionLabel = null;
        }
    }

    public static boolean isEmulatorBuild() {
        // Returns true when the fingerprint starts with "generic" or contains "emulator" or
        // "robolectric", so Robolectric test runs count as well.
        return Build.FINGERPRINT != null
                && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.FINGERPRINT.contains("robolectric"));
    }
}
