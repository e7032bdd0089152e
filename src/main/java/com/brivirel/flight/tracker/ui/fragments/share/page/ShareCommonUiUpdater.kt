/*
 * Fills the TextViews shared by the share pages from one ShareData object. Each public method
 * writes one group of views: airports and times, flight code, departure date, or distance and
 * duration. The methods read the same ShareData and do not depend on each other, so a page may
 * call any subset in any order. Any missing value is shown as the dash string resource. The one
 * exception is the duration view, which is hidden instead.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData
import com.brivirel.flight.tracker.util.date.formatToTime
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.brivirel.flight.tracker.util.ui.distance
import com.brivirel.flight.tracker.util.ui.durationInHourMin
import com.brivirel.flight.tracker.util.ui.fullFlightCode
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ShareCommonUiUpdater(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val shareData: ShareData
) {
    fun updateAirportsData(
        departureCity: TextView,
        arrivalCity: TextView,
        departureTime: TextView,
        arrivalTime: TextView
    ) {
        // If the airport is null, the elvis falls back to the dash. If the airport is present, its
        // addressOrNameOrEmpty() result is shown as returned.
        departureCity.text = shareData.departureAirport?.addressOrNameOrEmpty() ?: context.getText(R.string.dash)
        arrivalCity.text = shareData.arrivalAirport?.addressOrNameOrEmpty() ?: context.getText(R.string.dash)

        shareData.flightData.flight.run {
            // In each pair, the actual time is passed before the scheduled one, so updateTimeView
            // shows the real time once it is known.
            updateTimeView(departureTime, departureActual, departure)
            updateTimeView(arrivalTime, arrivalActual, this.arrival)
        }
    }

    fun updateFlightCodeData(flightCode: TextView) {
        flightCode.text = shareData.flightData.flight.fullFlightCode()
    }

    fun updateDepartureDate(departureDate: TextView) {
        // The formatter returns null only when the flight has neither an actual nor a scheduled
        // departure, and that case becomes the dash.
        departureDate.text = departureDate(shareData.flightData.flight) ?: context.getText(R.string.dash)
    }

    private fun departureDate(flight: Flight): String? {
        return DateTimeFormatter.ofPattern(DATE_PATTERN).let { formatter ->
            (flight.departureActual ?: flight.departure)?.let {
                formatter.format(it)
            }
        }
    }

    private fun updateTimeView(timeView: TextView, actual: ZonedDateTime?, expected: ZonedDateTime?) {
        // This picks the first non-null value in the order actual, then expected, then dash. With
        // both times present, the actual one wins.
        timeView.text = when {
            actual != null -> actual.formatToTime(context)
            expected != null -> expected.formatToTime(context)
            else -> context.getText(R.string.dash)
        }
    }

    fun updateDurationData(durationInfo: TextView) {
        val distance = shareData.flightData.flight.distance(context, appPreferences)
        val flightTime = shareData.flightData.flight.routeTime?.durationInHourMin(context)

        // Each part that exists is shown, joined by a bullet when both are present. With a
        // distance and a route time, the text is the distance, " • ", then the time. With only
        // one, that part is shown alone.
        val duration = when {
            distance == null -> flightTime
            flightTime == null -> distance
            else -> "$distance \u2022 $flightTime"
        }

        when {
            // INVISIBLE, not GONE, so the view keeps its space in the layout when neither distance
            // nor route time is known.
            duration != null -> durationInfo.text = duration
            else -> durationInfo.visibility = View.INVISIBLE
        }
    }

    private companion object {
        private const val DATE_PATTERN = "EEE, d MMM"
    }
}
