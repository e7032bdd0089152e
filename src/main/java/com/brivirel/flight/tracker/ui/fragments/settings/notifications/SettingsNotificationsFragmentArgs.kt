/*
 * Carries one boolean navigation argument, isFromDeeplink, for the settings notifications screen.
 * toBundle writes it under the key "isFromDeeplink" and fromBundle reads it back, so the two calls
 * round-trip the value. Equality, hashing and the text form depend only on that flag.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

class SettingsNotificationsFragmentArgs(val isFromDeeplink: Boolean = false) :
    NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isFromDeeplink", isFromDeeplink)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsNotificationsFragmentArgs) return false

        return isFromDeeplink == other.isFromDeeplink
    }

    override fun hashCode(): Int {
        return isFromDeeplink.hashCode()
    }

    override fun toString(): String {
        return "SettingsNotificationsFragmentArgs(isFromDeeplink=$isFromDeeplink)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsNotificationsFragmentArgs {
            bundle.classLoader = SettingsNotificationsFragmentArgs::class.java.classLoader
            // A missing key gives false, the same as the constructor default, so an empty Bundle
            // yields args equal to SettingsNotificationsFragmentArgs().
            val isFromDeeplink = if (bundle.containsKey("isFromDeeplink")) {
                bundle.getBoolean("isFromDeeplink")
            } else false
            return SettingsNotificationsFragmentArgs(isFromDeeplink)
        }
    }
}
