/*
 * Renders one saved search as a single line of text and reports taps on it. bind chooses the text
 * by the item's concrete type. A flight shows its airline code and number, and an airport search
 * uses a format string with code, city and country. A route search shows two place names joined by
 * an inline icon built with spans.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ImageTextRowBinding
import com.brivirel.flight.tracker.history.search.AirportHistoryItem
import com.brivirel.flight.tracker.history.search.FlightHistory
import com.brivirel.flight.tracker.history.search.SearchFlightBetweenAirportsHistoryData
import com.brivirel.flight.tracker.history.search.SearchHistoryItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class HistoryItemViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    private val binding = ImageTextRowBinding.bind(containerView)

    /**
     * Prefers the city, then the country, then the airport code, e.g. a null city with country
     * "France" gives "France".
     */
    private fun getAirportName(airport: Airport): String {
        return airport.city ?: airport.country ?: airport.airportCode
    }

    private fun onItemClick(listener: ListItemBinder<SearchHistoryItem>, data: SearchHistoryItem, view: View) {
        listener.bind(data)
    }

    fun bind(data: SearchHistoryItem, listener: ListItemBinder<SearchHistoryItem>) {
        // Replaced on every bind so that a recycled row reports its current item.
        itemView.setOnClickListener { onItemClick(listener, data, it) }
        // Subtypes other than the three below set no text.
        when (data) {
            is FlightHistory -> {
                binding.labelText.text =
                    itemView.context.getString(StringRes2.flight_history_format, data.airline.iataCode, data.flightNumber)
            }
            is SearchFlightBetweenAirportsHistoryData -> {
                // Each end of the route uses the city-first fallback from getAirportName.
                val text = buildRouteText(
                    getAirportName(data.departureAirport),
                    getAirportName(data.arrivalAirport)
                )
                binding.labelText.text = text
            }
            is AirportHistoryItem -> {
                // The airport's code, city and country fill the three arguments of the format
                // string.
                binding.labelText.text =
                    itemView.context.getString(StringRes2.airport_history_format,
                        data.airport.airportCode,
                        data.airport.city,
                        data.airport.country)
            }
        }
    }

    // Places an icon between the two names: "start <icon> end"
    private fun buildRouteText(start: CharSequence, end: CharSequence): CharSequence {
        // ALIGN_BOTTOM lines up the bottom of the icon with the bottom of the text line.
        val icon = ImageSpan(itemView.context, TrackerDrawables.route_separator, ImageSpan.ALIGN_BOTTOM)
        val builder = SpannableStringBuilder(start).append(" ")
        // The span covers one placeholder space. For start "Paris", the builder is "Paris " with
        // length 6, so the icon sits at index 6, and the result reads "Paris <icon> end".
        val spanStart = builder.length
        builder.append(" ")
        // INCLUSIVE_EXCLUSIVE keeps text appended right after the span out of it, so the following
        // space and the end name stay plain text.
        builder.setSpan(icon, spanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
            .append(" ")
            .append(end)
    }
}
