/*
 * Builds navigation directions from the scan results screen to flight details: the companion
 * factory wraps an optional flight id in a private NavDirections whose action id comes from
 * ResourceIds and whose arguments carry that id.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.ResourceIds

public abstract class ScanFragmentDirections private constructor() {
  private data class NavigateScanResultsToFlightDetails(
    public val flightId: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = ResourceIds.navigateScanResultsToFlightDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // A null flightId is still written under the "flightId" key, so the destination receives
        // the key with a null value.
        result.putString("flightId", this.flightId)
        return result
      }
  }

  public companion object {
    public fun navigateToFlightDetails(flightId: String? = null): NavDirections =
        NavigateScanResultsToFlightDetails(flightId)
  }
}
