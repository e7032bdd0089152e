/*
 * Fills share page text views from one ShareData. Each bind method sets only its own views, so
 * callers can bind any subset in any order. Missing airports, times and departure dates show the
 * no_data string. The flight code falls back from IATA to ICAO, and the distance-and-duration line
 * is made invisible when neither value is known. Both departure and arrival prefer the actual time
 * over the scheduled one.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.content.Context
import android.widget.TextView
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.formatFlightDuration
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.brivirel.flight.tracker.util.ui.getFlightDistanceText
import com.brivirel.flight.tracker.util.ui.makeInvisible
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

class SharePageBinder(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val shareData: ShareData,
) {

    fun bindDepartureDate(departureDate: TextView) {
        val text = formatDepartureDate(shareData.flightData.flight)
        // formatDepartureDate returns null only when the flight has neither an actual nor a
        // scheduled departure.
        departureDate.text = text ?: context.getText(StringIds.no_data)
    }

    fun bindCities(
        departureCity: TextView,
        arrivalCity: TextView,
        departureTime: TextView,
        arrivalTime: TextView
    ) {
        val unknownLabel = context.getText(StringIds.no_data)

        departureCity.text = shareData.departureAirport?.getAirportDisplayName() ?: unknownLabel
        arrivalCity.text = shareData.arrivalAirport?.getAirportDisplayName() ?: unknownLabel

        setTimeText(
            departureTime,
            shareData.flightData.flight.departureActual,
            shareData.flightData.flight.departure
        )
        setTimeText(
            arrivalTime,
            shareData.flightData.flight.arrivalActual,
            shareData.flightData.flight.arrival
        )
    }

    fun bindDuration(durationInfo: TextView) {
        val flightDistance = shareData.flightData.flight.getFlightDistanceText(context, appPreferences)
        val flightDuration = shareData.flightData.flight.routeTime?.let { formatFlightDuration(it, context) }
        // Joins whichever of distance and duration are known
        val stopsInfo = when {
            // For example, a distance D and a duration T give "D • T", and a single known value is
            // shown alone.
            flightDistance != null && flightDuration != null -> "$flightDistance • $flightDuration"
            flightDistance != null -> flightDistance
            flightDuration != null -> flightDuration
            else -> null
        }

        if (stopsInfo != null) {
            durationInfo.text = stopsInfo
        } else {
            // The view is hidden and its text is left unchanged.
            durationInfo.makeInvisible()
        }
    }

    fun bindFlightCode(flightCode: TextView) {
        // If both codes are null, the text is set to null, which a TextView shows as empty.
        flightCode.text = shareData.flightData.flight.let { it.iata ?: it.icao }
    }

    // Prefers the actual time, then the scheduled one
    private fun setTimeText(view: TextView, actualTime: ZonedDateTime?, plannedTime: ZonedDateTime?) {
        if (actualTime != null) {
            view.text = actualTime.formatTime(context)
        } else if (plannedTime != null) {
            view.text = plannedTime.formatTime(context)
        } else {
            view.text = context.getText(StringIds.no_data)
        }
    }

    private fun formatDepartureDate(flight: Flight): String? {
        // The pattern uses the default locale for day and month names. Formatting a ZonedDateTime
        // prints the date in the flight's own zone, not the device's.
        val simpleDateFormat = DateTimeFormatter.ofPattern("EEE, d MMM")
        val departureDate: ZonedDateTime? =
            flight.departureActual ?: flight.departure

        return departureDate?.let {
            simpleDateFormat.format(it)
        }
    }
}
