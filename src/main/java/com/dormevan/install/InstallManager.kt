package com.dormevan.install

import android.content.Context
import java.util.Date

/**
 * Knows when the app was installed and last updated, and whether it was installed before this SDK
 * first ran: an app that had already been updated when the SDK first ran was installed before it.
 * The answer is stored on that first run, so it stays the same afterwards.
 */
class InstallManager internal constructor(private val context: Context) {

    private val prefs = context.getSharedPreferences("dormevan_install", Context.MODE_PRIVATE)

    fun getInstallInfo(): InstallInfo {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        if (!prefs.contains(KEY_INSTALLED_BEFORE)) {
            prefs.edit().putBoolean(KEY_INSTALLED_BEFORE, packageInfo.lastUpdateTime > packageInfo.firstInstallTime).apply()
        }
        return InstallInfo(
            Date(packageInfo.firstInstallTime),
            Date(packageInfo.lastUpdateTime),
            prefs.getBoolean(KEY_INSTALLED_BEFORE, false),
        )
    }

    companion object {
        private const val KEY_INSTALLED_BEFORE = "installed_before_sdk"

        fun create(context: Context): InstallManager = InstallManager(context.applicationContext)
    }
}
