/*
 * Holds the navigation argument for the change-settings screen and rebuilds it from a Bundle.
 * Equality, hash and text output depend only on setting. fromBundle needs a "setting" key with a
 * non-null value, and throws IllegalArgumentException when the key is missing or holds null.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class ChangeSettingsFragmentArgs(
  val setting: Setting
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ChangeSettingsFragmentArgs

    if (setting != other.setting) return false

    return true
  }

  override fun hashCode(): Int {
    return setting.hashCode()
  }

  override fun toString(): String {
    return "ChangeSettingsFragmentArgs(setting=$setting)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeSettingsFragmentArgs {
      // Sets the class loader so the Parcelable Setting stored in the bundle can be read back
      // using the app's classes.
      bundle.setClassLoader(ChangeSettingsFragmentArgs::class.java.classLoader)
      val __setting : Setting?
      if (bundle.containsKey("setting")) {
        // Setting is Parcelable, so this check passes and the UnsupportedOperationException branch
        // is not reached for it.
        if (Parcelable::class.java.isAssignableFrom(Setting::class.java) ||
            Serializable::class.java.isAssignableFrom(Setting::class.java)) {
          __setting = bundle.get("setting") as Setting?
        } else {
          throw UnsupportedOperationException(Setting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, separate from a missing key.
        if (__setting == null) {
          throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      return ChangeSettingsFragmentArgs(__setting)
    }
  }
}
