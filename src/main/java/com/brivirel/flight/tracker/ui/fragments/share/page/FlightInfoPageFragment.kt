/*
 * Fills the flight-info share page from shareData: the airline logo and name, the flight code, and
 * for each end of the flight the city, airport name, time, date and UTC offset. onViewCreated
 * drives all of it once the view exists. Each bindAirport call also binds the times for that end
 * through bindTimes and bindTime, which pick the actual or the scheduled time and pass it to
 * bindDateTime for formatting. A missing airline name or airport name falls back to the
 * notAvailable string.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.databinding.FragmentSharePageFlightInfoBinding
import com.brivirel.flight.tracker.util.date.formatOffset
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.getAirportDisplayName
import com.bumptech.glide.Glide
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class FlightInfoPageFragment : BaseShareFragment(LayoutIds.sharePageFlightInfo) {

    private val binding by viewBinding(FragmentSharePageFlightInfoBinding::bind)

    /**
     * Gives BaseShareFragment the page's content container from the generated binding.
     */
    override val contentView: View
        get() = binding.content

    /**
     * The flag picks both the departure or arrival views and the matching actual and scheduled
     * fields, so one call fills exactly one end of the flight.
     */
    private fun bindTimes(departure: Boolean, flight: Flight) {
        if (departure) {
            bindTime(
                timeTextView = binding.departureTime,
                dateTextView = binding.departureDate,
                timezoneTextView = binding.departureTimezone,
                actualTime = flight.departureActual,
                expectedTime = flight.departure,
                dateRes = StringRes2.departureDateFormat
            )
        } else {
            bindTime(
                timeTextView = binding.arrivalTime,
                dateTextView = binding.arrivalDate,
                timezoneTextView = binding.arrivalTimezone,
                actualTime = flight.arrivalActual,
                expectedTime = flight.arrival,
                dateRes = StringRes2.arrivalDateFormat
            )
        }
    }

    // Prefers the actual time and falls back to the scheduled one
    private fun bindTime(
        timeTextView: TextView,
        dateTextView: TextView,
        timezoneTextView: TextView,
        actualTime: ZonedDateTime?,
        expectedTime: ZonedDateTime?,
        @StringRes dateRes: Int
    ) {
        // When both times are null nothing is written, so the three views keep whatever text the
        // layout inflated.
        if (actualTime != null) {
            bindDateTime(
                actualTime,
                timeTextView,
                dateTextView,
                timezoneTextView,
                dateRes
            )
        } else if (expectedTime != null) {
            bindDateTime(
                expectedTime,
                timeTextView,
                dateTextView,
                timezoneTextView,
                dateRes
            )
        }
    }

    private fun bindFlightCode() {
        with(binding) {
            // The IATA code is used first and ICAO only when IATA is null; if both are null the
            // view is left empty.
            flightCode.text = shareData.flightData.flight.let { it.iata ?: it.icao }
        }
    }

    private fun bindDateTime(
        time: ZonedDateTime?,
        timeTextView: TextView,
        dateTextView: TextView,
        timezoneTextView: TextView,
        @StringRes dateRes: Int
    ) {
        if (time != null) {
            // Abbreviated weekday, day number and abbreviated month, with names from the default
            // locale; the result is passed to dateRes as its format argument.
            val datePattern = DateTimeFormatter.ofPattern("EEE, d MMM")
            timeTextView.text = time.formatTime(requireContext())
            dateTextView.text = requireContext().getString(dateRes, datePattern.format(time))
            timezoneTextView.text = time.formatOffset()
        } else {
            timeTextView.text = getText(StringRes2.notAvailable)
            dateTextView.text = getText(StringRes2.notAvailable)
            timezoneTextView.text = getText(StringRes2.notAvailable)
        }
    }

    private fun bindAirline() {
        with(shareData) {
            airline?.let {
                if (it.logoUrlSmall != null) {
                    // Glide shows the placeholder while the logo loads.
                    Glide.with(requireContext())
                        .load(it.logoUrlSmall)
                        .placeholder(TrackerDrawables.airlineLogoPlaceholder)
                        .into(binding.airlineIcon)
                } else {
                    // With an airline but no logo URL, the placeholder is set directly, without a
                    // Glide request.
                    binding.airlineIcon.setImageResource(TrackerDrawables.airlineLogoPlaceholder)
                }
                binding.airlineName.text = it.name ?: getText(StringRes2.notAvailable)
            } ?: run {
                // With no airline at all, the icon is the placeholder and the name reads
                // notAvailable.
                binding.airlineIcon.setImageResource(TrackerDrawables.airlineLogoPlaceholder)
                binding.airlineName.text = getText(StringRes2.notAvailable)
            }
        }
    }

    private fun bindAirport(
        cityView: TextView,
        airportNameView: TextView,
        isDeparture: Boolean,
        airport: Airport?
    ) {
        // A null airport leaves the city and airport-name views untouched, but the times below are
        // still bound.
        if (airport != null) {
            cityView.text = airport.getAirportDisplayName()
            airportNameView.text = airport.name ?: getText(StringRes2.notAvailable)
        }
        bindTimes(isDeparture, shareData.flightData.flight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No separate time binding is needed here, because each bindAirport call below also fills
        // the departure or arrival times.
        bindAirline()
        bindFlightCode()
        bindAirport(binding.departureCity, binding.departureAirportName, true, shareData.departureAirport)
        bindAirport(binding.arrivalCity, binding.arrivalAirportName, false, shareData.arrivalAirport)
    }

    private companion object
}
