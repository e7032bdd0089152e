/*
 * Builds the navigation actions that leave the barcode scan screen. The companion's two factory
 * functions wrap their arguments in private NavDirections data classes. Each class pairs an action
 * id from ResourceIds with a Bundle that is built fresh on every getArguments call.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import java.io.Serializable

abstract class ScanFragmentDirections private constructor() {
    private data class NavigateBarcodeScanToBoardingPass(val data: FlightBoardingPassData) :
        NavDirections {
        override fun getArguments() = Bundle().apply {
            // The type check runs on every getArguments call. Parcelable is tried first, so a type
            // that is both Parcelable and Serializable is stored as Parcelable under "data". A
            // type that is neither makes the call throw.
            if (Parcelable::class.java.isAssignableFrom(FlightBoardingPassData::class.java)) {
                putParcelable("data", this@NavigateBarcodeScanToBoardingPass.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FlightBoardingPassData::class.java)) {
                putSerializable("data", this@NavigateBarcodeScanToBoardingPass.data as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FlightBoardingPassData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

        override fun getActionId() = ResourceIds.navigateBarcodeScanToBoardingPass
    }

    private data class NavigateBarcodeScanToScanResults(val bcbpScanResult: String? = null) :
        NavDirections {
        override fun getArguments() = Bundle().apply {
            // A null scan result is still written, so the receiver finds the "bcbpScanResult" key
            // present with a null value.
            putString("bcbpScanResult", this@NavigateBarcodeScanToScanResults.bcbpScanResult)
        }

        override fun getActionId() = ResourceIds.navigateBarcodeScanToScanResults
    }

    companion object {
        fun toBoardingPass(data: FlightBoardingPassData, ): NavDirections = NavigateBarcodeScanToBoardingPass(data)

        /**
         * Calling toScanResults() with no argument passes null along.
         */
        fun toScanResults(bcbpScanResult: String? = null, ): NavDirections = NavigateBarcodeScanToScanResults(bcbpScanResult)
    }
}
