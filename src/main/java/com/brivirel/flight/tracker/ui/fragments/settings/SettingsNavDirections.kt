/*
 * Builds the NavDirections for each navigation out of the settings screen. Destinations that take
 * no argument use ActionOnlyNavDirections with the action id. The notifications and
 * settings-change destinations use private classes that put their argument into a Bundle under a
 * fixed key. The private constructor and private nested classes mean that callers can obtain
 * directions only through the companion factories.
 */
package com.brivirel.flight.tracker.ui.fragments.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.ui.fragments.settings.change.Setting
import java.io.Serializable

abstract class SettingsNavDirections private constructor() {
    companion object {
        fun toAboutApp(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.navigateSettingsToAbout)

        /**
         * Defaults to false, which is what SettingsFragment gets, because it calls this without an
         * argument.
         */
        fun toNotificationsSettings(isFromDeeplink: Boolean = false): NavDirections =
            NotificationsSettingsDirections(isFromDeeplink)

        fun toProfile(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.navigateSettingsToProfile)

        fun toSettingsChange(setting: Setting): NavDirections =
            SettingsChangeDirections(setting)

        fun toLogin(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.navigateSettingsToLogin)
    }

    private class NotificationsSettingsDirections(
        private val isFromDeeplink: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.navigateSettingsToNotificationsSettings
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The destination reads the flag from the Bundle under the key "isFromDeeplink".
                result.putBoolean("isFromDeeplink", isFromDeeplink)
                return result
            }

        /**
         * Directions compare equal when their flag is equal, so two instances built with the same
         * value are interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationsSettingsDirections) return false

            return isFromDeeplink == other.isFromDeeplink
        }

        override fun hashCode(): Int {
            return isFromDeeplink.hashCode()
        }

        override fun toString(): String {
            return "NavigateSettingsToNotificationsSettings(isFromDeeplink=$isFromDeeplink)"
        }
    }

    private class SettingsChangeDirections(
        private val setting: Setting,
    ) : NavDirections {
        override fun getActionId(): Int = ResourceIds.navigateSettingsToSettingsChange
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check runs against the Setting class at runtime, and Parcelable is tested
                // first, so a class implementing both interfaces is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Setting::class.java)) {
                    result.putParcelable("setting", setting as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Setting::class.java)) {
                    result.putSerializable("setting", setting as Serializable)
                } else {
                    // When Setting implements neither interface, the failure happens only when
                    // getArguments is called, not when the directions are built.
                    throw UnsupportedOperationException(
                        Setting::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SettingsChangeDirections) return false

            // Equality and the hash code both come from Setting, so they are only as precise as
            // Setting's own equals and hashCode.
            return setting == other.setting
        }

        override fun hashCode(): Int {
            return setting.hashCode()
        }

        override fun toString(): String {
            return "NavigateSettingsToSettingsChange(setting=$setting)"
        }
    }
}
