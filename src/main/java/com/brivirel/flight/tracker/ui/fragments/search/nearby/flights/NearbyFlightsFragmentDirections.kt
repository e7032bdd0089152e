/*
 * Builds the navigation actions that leave the nearby-flights screen. The companion's factories
 * return NavDirections: one wraps a flight and two flags in a private data class, whose action id
 * and argument Bundle the navigation library reads, and the other delegates to the activity-wide
 * graph's action.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

class NearbyFlightsFragmentDirections private constructor() {
    companion object {
        public fun navigateNearbyFlightsToFlightDetails(flight: FlightData? = null, isFromHistory: Boolean = false, isFull: Boolean = true): NavDirections = NavigateNearbyFlightsToFlightDetails(flight, isFromHistory, isFull)

        public fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
    }

    private data class NavigateNearbyFlightsToFlightDetails(
        public val flight: FlightData? = null,
        public val isFromHistory: Boolean = false,
        public val isFull: Boolean = true,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.navigateNearbyFlightsToFlightDetails

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // Picks the Bundle method from FlightData's class at runtime. A null flight is
                // still stored under the key, and if FlightData were neither type the key would be
                // left out.
                if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
                    bundle.putParcelable("flight", this.flight as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
                    bundle.putSerializable("flight", this.flight as Serializable?)
                }
                // The flags are always written, so the defaults (false and true) reach the
                // destination.
                bundle.putBoolean("isFromHistory", this.isFromHistory)
                bundle.putBoolean("isFull", this.isFull)
                return bundle
            }
    }
}
