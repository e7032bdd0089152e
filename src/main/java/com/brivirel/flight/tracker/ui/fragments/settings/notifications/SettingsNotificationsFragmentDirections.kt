/*
 * Exposes the notification settings screen's navigation action by delegating to the activity-level
 * graph's flight-details directions; never instantiated.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections

class SettingsNotificationsFragmentDirections private constructor() {
    companion object {
        fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
    }
}
