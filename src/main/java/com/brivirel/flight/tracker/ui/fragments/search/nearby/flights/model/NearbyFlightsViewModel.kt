/*
 * Exposes whether to hide the back button: true only when the config's newBottomNavBar is true, so
 * a null config gives false.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.model

import androidx.lifecycle.ViewModel
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder

class NearbyFlightsViewModel(houstonConfigHolder: HoustonConfigHolder) : ViewModel() {

    val needToHideBackButton: Boolean = houstonConfigHolder.config?.appPreferencesData?.newBottomNavBar == true
}
