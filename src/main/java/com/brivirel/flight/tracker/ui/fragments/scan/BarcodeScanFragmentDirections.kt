/*
 * Builds navigation directions out of the barcode scan screen. Two private data classes carry an
 * action id and turn their single value into a Bundle when arguments are read, and the companion
 * exposes them only as NavDirections. A third method returns the action built by the
 * activity-level graph.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.ActivityGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData

import java.io.Serializable

class BarcodeScanFragmentDirections private constructor() {
  private data class NavigateBarcodeScanToScanResults(
    val bcbpScanResult: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigateBarcodeScanToScanResults

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null scan result is still stored under the key, as a null string.
        result.putString("bcbpScanResult", this.bcbpScanResult)
        return result
      }
  }

  private data class NavigateBarcodeScanToBoardingPass(
    val `data`: FlightBoardingPassData
  ) : NavDirections {
    override val actionId: Int = R.id.navigateBarcodeScanToBoardingPass

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class and not on the value, so the same branch is
        // taken every time. The exception below can only be thrown when the arguments are read,
        // not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(FlightBoardingPassData::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightBoardingPassData::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(FlightBoardingPassData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The default lets callers navigate to the results screen without passing a scan result.
     */
    fun navigateBarcodeScanToScanResults(bcbpScanResult: String? = null): NavDirections =
        NavigateBarcodeScanToScanResults(bcbpScanResult)

    fun navigateBarcodeScanToBoardingPass(`data`: FlightBoardingPassData): NavDirections =
        NavigateBarcodeScanToBoardingPass(data)

    fun goToMyFlightDetails(): NavDirections = ActivityGraphDirections.goToMyFlightDetails()
  }
}
