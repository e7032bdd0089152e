/*
 * Builds the navigation actions that leave the flight details screen. Each private data class
 * pairs one action id with a getArguments that packs its fields into a fresh Bundle under fixed
 * keys. The companion factories return these only as NavDirections, so callers never see the
 * concrete types. Because they are data classes, two actions with equal arguments compare equal.
 * Object arguments are written as Parcelable when their class implements it and as Serializable
 * otherwise. A required argument of neither kind throws, while an optional one is left out of the
 * bundle.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchRequest
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData
import com.brivirel.flight.tracker.ui.fragments.scan.ScanType
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData
import java.io.Serializable

/**
 * The private constructor means this class is only a holder for the companion factories.
 */
public class FlightDetailsFragmentDirections private constructor() {
  private data class NavigateFlightDetailsToTravellerChecklistFragment(
    private val flightId: String
  ) : NavDirections {
    /**
     * The action id must exist in the navigation graph, or navigating with it fails.
     */
    override fun getActionId(): Int = R.id.navigate_flight_details_to_traveller_checklist_fragment

        override fun getArguments(): Bundle {
        val result = Bundle()
        // The key string is the argument name the receiving destination looks up, so both sides
        // must change together.
        result.putString("flightId", this.flightId)
        return result
      }
  }

  private data class NavigateFlightDetailsToFlightMap(
    private val flightId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_flight_map

        override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("flightId", this.flightId)
        return result
      }
  }

  private data class NavigateFlightDetailsToBarcodeScan(
    private val scanType: ScanType?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_barcode_scan

      /**
       * The suppression covers casts the compiler cannot prove; each cast runs only after the
       * matching class check has passed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // scanType is nullable, so a null value is stored as a null entry under the key. If
        // ScanType is neither Parcelable nor Serializable, nothing is written and no error is
        // raised.
        if (Parcelable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putParcelable("scanType", this.scanType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putSerializable("scanType", this.scanType as Serializable?)
        }
        return result
      }
  }

  private data class NavigateFlightDetailsToShareFragment(
    private val shareData: ShareData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_share_fragment

          @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is written
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ShareData::class.java)) {
          result.putParcelable("shareData", this.shareData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareData::class.java)) {
          result.putSerializable("shareData", this.shareData as Serializable)
        } else {
          // Unlike the nullable scanType, a ShareData that cannot be stored fails when
          // getArguments is called, not when the factory is called.
          throw UnsupportedOperationException(ShareData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFlightDetailsToBoardingPass(
    private val `data`: FlightBoardingPassData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_boarding_pass

          @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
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

  private data class NavigateFlightDetailsToAirlineDetails(
    private val airline: Airline
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_airline_details

          @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Airline::class.java)) {
          result.putParcelable("airline", this.airline as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Airline::class.java)) {
          result.putSerializable("airline", this.airline as Serializable)
        } else {
          throw UnsupportedOperationException(Airline::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFlightDetailsToAirportDetails(
    private val airportIcao: String,
    private val isFull: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_airport_details

        override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("airportIcao", this.airportIcao)
        // isFull is always written, as true unless the caller passes false, so the destination
        // never falls back to its own default.
        result.putBoolean("isFull", this.isFull)
        return result
      }
  }

  private data class NavigateFlightDetailsToAirportMapFragment(
    private val airport: Airport,
    private val searchRequest: QuickSearchRequest? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_flight_details_to_airport_map_fragment

          @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // airport is written first and must be storable; if it throws, searchRequest is never
        // reached.
        if (Parcelable::class.java.isAssignableFrom(Airport::class.java)) {
          result.putParcelable("airport", this.airport as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Airport::class.java)) {
          result.putSerializable("airport", this.airport as Serializable)
        } else {
          throw UnsupportedOperationException(Airport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // searchRequest follows the nullable rule: an unsupported type writes nothing, and a null
        // value of a supported type writes a null entry.
        if (Parcelable::class.java.isAssignableFrom(QuickSearchRequest::class.java)) {
          result.putParcelable("searchRequest", this.searchRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(QuickSearchRequest::class.java)) {
          result.putSerializable("searchRequest", this.searchRequest as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun toTravellerChecklist(flightId: String): NavDirections =
        NavigateFlightDetailsToTravellerChecklistFragment(flightId)

    public fun toFlightMap(flightId: String): NavDirections = NavigateFlightDetailsToFlightMap(flightId)

    public fun toBarcodeScan(scanType: ScanType?): NavDirections = NavigateFlightDetailsToBarcodeScan(scanType)

    public fun toShareFragment(shareData: ShareData): NavDirections = NavigateFlightDetailsToShareFragment(shareData)

    public fun toBoardingPass(`data`: FlightBoardingPassData): NavDirections =
        NavigateFlightDetailsToBoardingPass(data)

    public fun toAirlineDetails(airline: Airline): NavDirections = NavigateFlightDetailsToAirlineDetails(airline)

    /**
     * This default of true mirrors the data class default, so omitting isFull in either place
     * yields the same bundle.
     */
    public fun toAirportDetails(airportIcao: String, isFull: Boolean = true): NavDirections =
        NavigateFlightDetailsToAirportDetails(airportIcao, isFull)

    public fun toAirportMap(airport: Airport, searchRequest: QuickSearchRequest? = null):
        NavDirections = NavigateFlightDetailsToAirportMapFragment(airport, searchRequest)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
     */
    public fun toActionOnly(): NavDirections = ActionOnlyNavDirections(R.id.navigate_flight_details_to_actionOnly)
  }
}
