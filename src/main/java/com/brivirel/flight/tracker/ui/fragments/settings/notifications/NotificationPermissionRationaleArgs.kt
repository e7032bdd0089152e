/*
 * Navigation arguments for the notification permission rationale screen, holding a single flag
 * that defaults to false.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationPermissionRationaleArgs(
    val fromOnboarding: Boolean = false
) : NavArgs {

    override fun toString(): String =
        "NotificationPermissionRationaleFragmentArgs(fromOnboarding=$fromOnboarding)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationPermissionRationaleArgs {
            // Sets the bundle's class loader before reading, then falls back to false when the
            // fromOnboarding key is absent, which matches the constructor default.
            bundle.classLoader = NotificationPermissionRationaleArgs::class.java.classLoader
            val _fromOnboarding: Boolean
            if (bundle.containsKey("fromOnboarding")) {
                _fromOnboarding = bundle.getBoolean("fromOnboarding")
            } else {
                _fromOnboarding = false
            }
            return NotificationPermissionRationaleArgs(_fromOnboarding)
        }
    }
}
