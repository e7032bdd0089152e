/*
 * Builds NavDirections for the navigation actions that leave the settings screen. Most factories
 * wrap a bare action id in ActionOnlyNavDirections. navigateSettingsToSettingsChange instead wraps
 * the chosen Setting in a private data class, which packs it into the argument Bundle under the
 * key "setting". goToMyFlightDetails delegates to the activity-level graph's directions.
 */
package com.brivirel.flight.tracker.ui.fragments.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.settings.change.Setting

import java.io.Serializable

/**
 * The private constructor means only the companion factories are used.
 */
class SettingsFragmentDirections private constructor() {
  private data class NavigateSettingsToSettingsChange(
    val setting: Setting
) : NavDirections {
    override fun getActionId(): Int = R.id.navigateSettingsToSettingsChange

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Picks the Bundle put method by checking the Setting class at runtime. Parcelable is
        // tried before Serializable, so a type that implements both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Setting::class.java)) {
      result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Setting::class.java)) {
      result.putSerializable("setting", this.setting as Serializable)
        } else {
      throw UnsupportedOperationException(Setting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun navigateSettingsToHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateSettingsToHelp)

    fun navigateSettingsToSettingsChange(setting: Setting): NavDirections =
        NavigateSettingsToSettingsChange(setting)

    fun navigateSettingsToSignUp(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateSettingsToSignUp)

    fun navigateSettingsToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateSettingsToProfile)

    fun navigateSettingsToNotificationsSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateSettingsToNotificationsSettings)

    fun goToMyFlightDetails(): NavDirections =
	    ActivityGraphDirections.goToMyFlightDetails()

  }
}
