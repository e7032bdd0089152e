/*
 * Extension members on AccessibilityServiceInfo that forward each call to the androidx
 * AccessibilityServiceInfoCompat static helpers, so callers can use member syntax.
 */
package com.brivirel.ktandroid.support.v4.accessibilityservice

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.accessibilityservice.AccessibilityServiceInfoCompat

val AccessibilityServiceInfo.capabilitiesCompat: Int
    get() = AccessibilityServiceInfoCompat.getCapabilities(this)

fun AccessibilityServiceInfo.loadDescriptionCompat(packageManager: PackageManager): String? =
    AccessibilityServiceInfoCompat.loadDescription(this, packageManager)

/**
 * This overload only reads the context's PackageManager and passes it to the overload above.
 */
fun AccessibilityServiceInfo.loadDescriptionCompat(context: Context): String? =
    loadDescriptionCompat(context.packageManager)
