/*
 * Fills one flight row with airline logo, flight number, departure date and both airports, and
 * makes the whole row report its data to the listener on tap. Missing values fall back rather than
 * fail. Airports use the unknown text, and the ICAO code stands in when there is no IATA code. The
 * actual departure time is preferred to the plain departure time, and the date stays empty when
 * neither exists.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ViewFlightsHistoryFlightContentBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.date.formatDateTime
import com.brivirel.flight.tracker.util.ui.hide
import com.bumptech.glide.Glide

class FlightsHistoryListContentView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    private companion object

    private val binding = ViewFlightsHistoryFlightContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null airport sets unknown in both views; an airport with a null city gets unknown only in
     * the city view, while its code is shown as stored.
     */
    private fun bindAirport(airport: Airport?, cityView: TextView, codeView: TextView) {
        val unknown = context.getText(R.string.unknown)

        if (airport == null) {
            cityView.text = unknown
            codeView.text = unknown
            return
        }

        val city = airport.city
        cityView.text = city ?: unknown
        codeView.text = airport.airportCode
    }

    fun bind(data: FlightsStatsViewData, listener: ListItemBinder<FlightsStatsViewData>) {
        val logoUrl = data.airline?.logoUrlSmall
        if (logoUrl == null) {
            binding.airlineLogo.hide()
        } else {
            // Visibility is restored explicitly because the same view may have been hidden by an
            // earlier bind with no logo.
            binding.airlineLogo.visibility = View.VISIBLE
            Glide.with(context)
                .load(logoUrl)
                .into(binding.airlineLogo)
        }

        val flight = data.flightData.flight
        // An entry with a null iata but an icao value shows the icao code.
        binding.flightNumber.text = flight.iata ?: flight.icao
        val departureDate = flight.departureActual ?: flight.departure
        // Formats the date as day, short month name and year; with no departure time at all the
        // field is cleared to empty text.
        binding.date.text = departureDate?.formatDateTime("d MMM, yyyy") ?: ""

        bindAirport(data.departureAirport, binding.departureCity, binding.departureCode)
        bindAirport(data.arrivalAirport, binding.arrivalCity, binding.arrivalCode)

        // The click lambda captures the current data, so a reused row always reports the item it
        // was last bound to.
        binding.root.setOnClickListener {
            listener.bind(data)
        }
    }

}
