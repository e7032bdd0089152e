/*
 * Fills a flight-sharing page with the airline, the flight code and both airports with their
 * times, all read from the inherited shareData. onViewCreated drives every step: airline first,
 * then the flight code, then the departure side and the arrival side. Each airport call also fills
 * that side's time, date and zone views from the flight. Missing values fall back to the dash
 * string or the airline placeholder drawable. Every lookup goes through requireView, so these
 * methods can only run once the view exists.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.util.date.formatToTime
import com.brivirel.flight.tracker.util.date.formatToZone
import com.brivirel.flight.tracker.util.ui.addressOrNameOrEmpty
import com.brivirel.flight.tracker.util.ui.fullFlightCode
import com.bumptech.glide.Glide
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The layout passed to the base class must contain every view id looked up below.
 */
class ShareFlightWithoutPhotoFragment : ShareFlightPageFragment(R.layout.fragment_share_page_flight_info) {

    /**
     * Fixed label, independent of the share data.
     */
    override val option: String
        get() = "Aircraft"

    /**
     * Gives the base class the R.id.content view rather than the whole fragment root.
     */
    override fun contentView(): View = requireView().findViewById(R.id.content)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateAirlineData()
        updateFlightCode()
        val departureCityTextView = requireView().findViewById<TextView>(R.id.departureCity)
        val departureAirportTextView = requireView().findViewById<TextView>(R.id.departureAirportName)
        // The boolean picks which time views updateDateTime fills, so it must match the airport
        // passed with it.
        updateAirportData(departureCityTextView, departureAirportTextView, true, shareData.departureAirport)

        val arrivalCityTextView = requireView().findViewById<TextView>(R.id.arrivalCity)
        val arrivalAirportTextView = requireView().findViewById<TextView>(R.id.arrivalAirportName)
        updateAirportData(arrivalCityTextView, arrivalAirportTextView, false, shareData.arrivalAirport)
    }

    private fun updateAirportData(
        cityTextView: TextView,
        airportTextView: TextView,
        isDeparture: Boolean,
        airport: Airport?,
    ) {
        // With a null airport the city and name views keep their layout text, but the time views
        // are still filled from the flight below.
        airport?.let {
            cityTextView.text = it.addressOrNameOrEmpty()
            // The city line uses the address-or-name helper, while the airport line falls back to
            // a dash.
            airportTextView.text = it.name ?: getText(R.string.dash)
        }
        updateDateTime(isDepartureView = isDeparture, flight = shareData.flightData.flight)
    }

    private fun updateDateTime(
        isDepartureView: Boolean,
        flight: Flight
    ) {
        // Departure reads departureActual and departure, arrival reads arrivalActual and arrival,
        // each into its own three views.
        if (isDepartureView) {
            val departureTimeTextView = requireView().findViewById<TextView>(R.id.departureTime)
            val departureDateTextView = requireView().findViewById<TextView>(R.id.departureDate)
            val departureTimeZoneTextView = requireView().findViewById<TextView>(R.id.departureTimezone)

            updateDateTimeViews(
                timeTextView = departureTimeTextView,
                dateTextView = departureDateTextView,
                timezoneTextView = departureTimeZoneTextView,
                actual = flight.departureActual,
                expected = flight.departure,
                dateRes = R.string.airport_info_departure_date
            )
        } else {
            val arrivalTimeTextView = requireView().findViewById<TextView>(R.id.arrivalTime)
            val arrivalDateTextView = requireView().findViewById<TextView>(R.id.arrivalDate)
            val arrivalTimeZoneTextView = requireView().findViewById<TextView>(R.id.arrivalTimezone)

            updateDateTimeViews(
                timeTextView = arrivalTimeTextView,
                dateTextView = arrivalDateTextView,
                timezoneTextView = arrivalTimeZoneTextView,
                actual = flight.arrivalActual,
                expected = flight.arrival,
                dateRes = R.string.airport_info_arrival_date
            )
        }
    }

    // Prefers the actual time and falls back to the scheduled one.
    private fun updateDateTimeViews(
        timeTextView: TextView,
        dateTextView: TextView,
        timezoneTextView: TextView,
        actual: ZonedDateTime?,
        expected: ZonedDateTime?,
        dateRes: Int,
    ) {
        // With actual null and expected set, the scheduled time is shown; with both null no view
        // is touched and the layout text stays.
        if (actual != null) {
            updateViews(
                dateTime = actual,
                timeTextView = timeTextView,
                dateTextView = dateTextView,
                timezoneTextView = timezoneTextView,
                dateRes = dateRes
            )
        } else if (expected != null) {
            updateViews(
                dateTime = expected,
                timeTextView = timeTextView,
                dateTextView = dateTextView,
                timezoneTextView = timezoneTextView,
                dateRes = dateRes
            )
        }
    }

    private fun updateViews(
        dateTime: ZonedDateTime?,
        timeTextView: TextView,
        dateTextView: TextView,
        timezoneTextView: TextView,
        dateRes: Int
    ) {
        dateTime?.let {
            // The formatter is built on every call with the default locale; for example, a Friday
            // 5 March formats as "Fri, 5 Mar" in English.
            val formatter = DateTimeFormatter.ofPattern(DATE_PATTERN)
            timeTextView.text = it.formatToTime(requireContext())
            // The formatted day is passed as the argument of the side-specific date string
            // resource.
            dateTextView.text = requireContext().getString(dateRes, formatter.format(it))
            timezoneTextView.text = it.formatToZone()
        } ?: run {
            timeTextView.text = getText(R.string.dash)
            dateTextView.text = getText(R.string.dash)
            timezoneTextView.text = getText(R.string.dash)
        }
    }

    private fun updateFlightCode() {
        // The text comes from the fullFlightCode helper on the flight in shareData.
        val flightCode = shareData.flightData.flight.fullFlightCode()
        requireView().findViewById<TextView>(R.id.flightCode).text = flightCode
    }

    private fun updateAirlineData() {
        val airline = shareData.airline

        airline?.let {
            // Glide swaps in the placeholder if the logo fails to load; a null logo URL sets the
            // placeholder directly without Glide.
            it.logoUrlSmall?.let { imageUrl ->
                Glide.with(requireContext())
                    .load(imageUrl)
                    .error(R.drawable.ic_airline_placeholder)
                    .into(requireView().findViewById<ImageView>(R.id.airlineIcon))
            } ?: requireView().findViewById<ImageView>(R.id.airlineIcon)
                .setImageResource(R.drawable.ic_airline_placeholder)

            // A missing airline name shows a dash.
            requireView().findViewById<TextView>(R.id.airlineName).text =
                it.name ?: getText(R.string.dash)
        } ?: run {
            // With no airline at all, the icon and the name get the same fallbacks as their
            // individual null cases.
            requireView().findViewById<ImageView>(R.id.airlineIcon)
                .setImageResource(R.drawable.ic_airline_placeholder)

            requireView().findViewById<TextView>(R.id.airlineName).text =
                getText(R.string.dash)
        }
    }

    private companion object {
        /**
         * Weekday, day of month and short month, with no year or time.
         */
        private const val DATE_PATTERN = "EEE, d MMM"
    }
}
