/*
 * Context helpers that open the system app-details screen or a Custom Tab, look up resource ids by
 * name, check the locale and tell whether the installed package was ever updated.
 */
package com.brivirel.flight.tracker.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.ConfigurationCompat

fun Context.createAppSettingsIntent(packageName: String): Intent {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:$packageName")
    )
    // NEW_TASK lets a non-Activity context start the intent; NO_HISTORY and EXCLUDE_FROM_RECENTS
    // keep the settings screen out of the back stack and recents.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

    return intent
}

/**
 * Method returns id of [name] resource type [resourceName]
 * */
fun Context.getResourceId(name: String, resourceName: String): Int {
	// Callers get 0 both when the lookup throws and when getIdentifier finds no match, so 0 means
	// no such resource.
	return try {
		resources.getIdentifier(name, resourceName, packageName)
	} catch (ex: Exception) {
		0
	}
}

/**
 * @return true if current locale is English.
 * */
fun Context.isEnglishLocale(): Boolean {
	// Only the first locale in the configuration is checked, and a missing one compares unequal,
	// giving false.
	return ConfigurationCompat.getLocales(resources.configuration)[0]?.language ==
			"en"
}

fun Context.hasBeenUpdated(): Boolean {
	val firstInstallTime: Long
	return try {
		firstInstallTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
		val lastUpdateTime = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
		// The two times are equal on a fresh install and differ after an update, so the result is
		// true only for an updated install.
		firstInstallTime != lastUpdateTime
	} catch (e: PackageManager.NameNotFoundException) {
		e.printStackTrace()
		// If the package info cannot be found, the app is treated as never updated.
		false
	}
}

fun Context.openAppSettings(packageName: String) {
	createAppSettingsIntent(packageName)?.let(::startActivity)
}

/**
 * Open URL in [CustomTabsIntent].
 * */
fun Context.openCustomTab(url: String, needTitle: Boolean = true) {
	val builder = CustomTabsIntent.Builder()
	builder.setShowTitle(needTitle)

	val intent = builder.build()
	// With needTitle false, the tab shows no page title.
	intent.launchUrl(this, Uri.parse(url))
}
