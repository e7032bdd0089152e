/*
 * Groups a flight with its optional departure airport, arrival airport, aircraft and airline for
 * the share pages. It is Parcelable so it can travel in fragment arguments, and only flightData
 * must be present.
 */
package com.brivirel.flight.tracker.ui.fragments.share.model.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareData(
    val flightData: FlightData,
    val departureAirport: Airport?,
    val arrivalAirport: Airport?,
    val aircraft: Aircraft?,
    val airline: Airline?,
) : Parcelable
