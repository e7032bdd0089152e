/*
 * Navigation directions out of the scan results screen. The companion builds the flight details
 * action, whose arguments bundle holds the flight under "flight" plus two boolean flags.
 * goToMyFlightDetails passes straight through to the activity graph directions.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightData
import java.io.Serializable

/**
 * The constructor is private, so callers use only the companion functions.
 */
class ScanResultsFragmentDirections private constructor() {
    private data class NavigateScanResultsToFlightDetails(
        val flight: FlightData? = null,
        val isFromHistory: Boolean = false,
        val isFull: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = R.id.navigateScanResultsToFlightDetails

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Picks putParcelable or putSerializable by what FlightData implements; if it
                // implements neither, the flight is not stored.
                if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
                    result.putParcelable("flight", this.flight as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
                    result.putSerializable("flight", this.flight as Serializable?)
                }
                result.putBoolean("isFromHistory", this.isFromHistory)
                result.putBoolean("isFull", this.isFull)
                return result
            }
    }

    companion object {
        /**
         * The defaults give no flight, not from history, and the full view.
         */
        fun navigateScanResultsToFlightDetails(
            flight: FlightData? = null,
            isFromHistory: Boolean = false,
            isFull: Boolean = true
        ): NavDirections =
            NavigateScanResultsToFlightDetails(flight, isFromHistory, isFull)

        fun goToMyFlightDetails(): NavDirections =
            ActivityGraphDirections.goToMyFlightDetails()

    }
}
