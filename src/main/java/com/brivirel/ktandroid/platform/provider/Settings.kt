package com.brivirel.ktandroid.platform.provider

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.brivirel.ktandroid.platform.net.asUri

/**
 * Build an [Intent] to the system settings screen showing the details
 * of the application with the given [packageName].
 */
fun Context.appDetailsSettingsIntent(packageName: String = getPackageName()): Intent {
    // The settings screen identifies the app through a package: scheme URI, so the bare package
    // name is wrapped before being passed.
    return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:$packageName".asUri())
}
