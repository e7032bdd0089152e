/*
 * Context helpers for resource lookup, locale checks, opening the app's settings page or a Custom
 * Tab, and detecting an updated install.
 */
package com.brivirel.flight.tracker.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.ConfigurationCompat

fun Context.findResourceByName(name: String, resourceName: String): Int {
    return try {
        // Returns 0 both when getIdentifier finds nothing and when it throws, so callers treat 0
        // as not found.
        this.resources.getIdentifier(name, resourceName, this.packageName)
    } catch (ex: Exception) {
        0
    }
}

fun Context.isEnglishLocale(): Boolean {
        // Only the first locale in the list is checked; if it is missing, the null result is not
        // "en", so this returns false.
        return ConfigurationCompat.getLocales(resources.configuration)[0]?.language == "en"
}

fun Context.openAppPermissionsSettings(packageName: String = this.packageName) {
    appPermissionsSettingsIntent(packageName)?.let { startActivity(it) }
}

fun Context.appPermissionsSettingsIntent(
    packageName: String = this.packageName
): Intent? {
    // Below Android M this returns null, so openAppPermissionsSettings does nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return null
    }
    val uri = Uri.parse("package:" + packageName)
    val intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
    // NEW_TASK lets a non-activity context start this intent; the other flags keep the settings
    // screen out of history and recents.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    return intent
}

fun Context.openCustomTab(
    url: String,
    showTitle: Boolean = true
) {
    CustomTabsIntent.Builder()
        .setShowTitle(showTitle)
        .build()
        .launchUrl(this@openCustomTab, Uri.parse(url))
}

fun Context.isInstallFromUpdate(): Boolean {
    var isInstallFromUpdate = false
    try {
        val firstInstallTime =
            packageManager.getPackageInfo(packageName, 0).firstInstallTime
        val lastUpdateTime =
            packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        // Equal install and update times mean the app was never updated; a failed package lookup
        // leaves false.
        isInstallFromUpdate = firstInstallTime != lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return isInstallFromUpdate
}
