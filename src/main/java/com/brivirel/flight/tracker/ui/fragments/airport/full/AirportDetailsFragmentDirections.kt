/*
 * Builds the navigation actions that leave the airport details screen, going to flight lists,
 * flight details, the airport map and airport statistics. Each action is a private NavDirections
 * class that pairs a fixed action id from R with a Bundle built fresh on every getArguments call.
 * Callers reach these classes only through the companion factory functions. Object arguments are
 * stored as Parcelable or Serializable, chosen by testing the argument's declared class rather
 * than the value. equals, hashCode and toString cover every field, so two actions with the same
 * arguments compare equal.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.AirportDelayIndex
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchRequest

import java.io.Serializable

/**
 * The private constructor and private nested classes leave the companion factories as the only way
 * to obtain these directions.
 */
abstract class AirportDetailsFragmentDirections private constructor() {
  private class NavigateToFlights(
    private val airportIcao: String,
    private val departures: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_AirportDetailsFragment_to_FlightsFragment

    /**
     * The bundle keys are the argument names, so the receiving screen must read exactly
     * "airportIcao" and "departures".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("airportIcao", this.airportIcao)
      result.putBoolean("departures", this.departures)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToFlights) return false

      if (airportIcao != other.airportIcao) return false
      if (departures != other.departures) return false

      return true
    }

    override fun hashCode(): Int {
      // Uses the usual 31-multiplier fold over the same fields that equals compares, which keeps
      // hashCode consistent with equals.
      var result = airportIcao.hashCode()
      result = 31 * result + departures.hashCode()
      return result
    }

    override fun toString(): String {
      return "NavigateAirportDetailsToFlights(airportIcao=$airportIcao, departures=$departures)"
    }
  }

  /**
   * The defaults let a caller pass only flightId; the three flags then go into the bundle as
   * false, false and true, and the preview as null.
   */
  private class NavigateToFlightDetails(
    private val flightId: String,
    private val isFromHistory: Boolean = false,
    private val fromOnboarding: Boolean = false,
    private val isFull: Boolean = true,
    private val flightPreview: FlightData? = null
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.navigate_AirportDetailsFragment_to_FlightDetailsLightFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("flightId", this.flightId)
      result.putBoolean("isFromHistory", this.isFromHistory)
      result.putBoolean("fromOnboarding", this.fromOnboarding)
      result.putBoolean("isFull", this.isFull)
      // The test is on the FlightData class, not on the value, so the branch is fixed. A null
      // preview is still written under "flightPreview". If FlightData were neither Parcelable nor
      // Serializable, the key would simply be left out without an error.
      if (Parcelable::class.java.isAssignableFrom(FlightData::class.java)) {
        result.putParcelable("flightPreview", this.flightPreview as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FlightData::class.java)) {
        result.putSerializable("flightPreview", this.flightPreview as Serializable?)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToFlightDetails) return false

      if (flightId != other.flightId) return false
      if (isFromHistory != other.isFromHistory) return false
      if (fromOnboarding != other.fromOnboarding) return false
      if (isFull != other.isFull) return false
      if (flightPreview != other.flightPreview) return false

      return true
    }

    override fun hashCode(): Int {
      var result = flightId.hashCode()
      result = 31 * result + isFromHistory.hashCode()
      result = 31 * result + fromOnboarding.hashCode()
      result = 31 * result + isFull.hashCode()
      // A null preview contributes 0, so two actions that differ only in null versus null previews
      // still hash equal.
      result = 31 * result + (flightPreview?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "NavigateAirportDetailsToFlightDetails(flightId=$flightId, isFromHistory=$isFromHistory, fromOnboarding=$fromOnboarding, isFull=$isFull, flightPreview=$flightPreview)"
    }
  }

  private class NavigateToAirportMap(
    private val airport: Airport,
    private val searchRequest: QuickSearchRequest? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_AirportDetailsFragment_to_AirportMapFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The airport argument is required, so unlike the optional preview it throws
      // UnsupportedOperationException when Airport is neither Parcelable nor Serializable, instead
      // of skipping the key.
      if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
        result.putParcelable("airport", this.airport as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
        result.putSerializable("airport", this.airport as Serializable)
      } else {
        throw UnsupportedOperationException(Airport::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // QuickSearchRequest is declared Parcelable, so this first branch is the one taken, and a
      // null request is stored as a null parcelable under "searchRequest".
      if (Parcelable::class.java.isAssignableFrom(QuickSearchRequest::class.java)) {
        result.putParcelable("searchRequest", this.searchRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(QuickSearchRequest::class.java)) {
        result.putSerializable("searchRequest", this.searchRequest as Serializable?)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToAirportMap) return false

      if (airport != other.airport) return false
      if (searchRequest != other.searchRequest) return false

      return true
    }

    override fun hashCode(): Int {
      var result = airport.hashCode()
      result = 31 * result + (searchRequest?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "NavigateAirportDetailsToAirportMapFragment(airport=$airport, searchRequest=$searchRequest)"
    }
  }

  private class NavigateToAirportStatistics(
    private val delayIndex: AirportDelayIndex
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_AirportDetailsFragment_to_AirportStatisticsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The delay index is required in the same way as the airport, and an unsupported type fails
      // with UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(AirportDelayIndex::class.java)) {
        result.putParcelable("delayIndex", this.delayIndex as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AirportDelayIndex::class.java)) {
        result.putSerializable("delayIndex", this.delayIndex as Serializable)
      } else {
        throw UnsupportedOperationException(AirportDelayIndex::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToAirportStatistics) return false

      if (delayIndex != other.delayIndex) return false

      return true
    }

    /**
     * With one field, the hash is just that field's hash, which matches the single-field equals.
     */
    override fun hashCode(): Int = delayIndex.hashCode()

    override fun toString(): String {
      return "NavigateAirportDetailsToAirportStatistics(delayIndex=$delayIndex)"
    }
  }

  companion object {
    /**
     * Each factory wraps its arguments unchanged in the matching private action class and returns
     * it typed as NavDirections.
     */
    fun toFlights(airportIcao: String, departures: Boolean): NavDirections =
        NavigateToFlights(airportIcao, departures)

    /**
     * Defaults mirror those of NavigateToFlightDetails, so a call with only a flightId gives the
     * same arguments as building the class directly.
     */
    fun toFlightDetails(
      flightId: String,
      isFromHistory: Boolean = false,
      fromOnboarding: Boolean = false,
      isFull: Boolean = true,
      flightPreview: FlightData? = null
    ): NavDirections = NavigateToFlightDetails(flightId, isFromHistory, fromOnboarding, isFull,
        flightPreview)

    /**
     * searchRequest has no default here even though it is nullable, so callers must pass null
     * explicitly when there is no search.
     */
    fun toAirportMap(airport: Airport, searchRequest: QuickSearchRequest?): NavDirections =
        NavigateToAirportMap(airport, searchRequest)

    fun toAirportStatistics(delayIndex: AirportDelayIndex): NavDirections =
        NavigateToAirportStatistics(delayIndex)
  }
}
