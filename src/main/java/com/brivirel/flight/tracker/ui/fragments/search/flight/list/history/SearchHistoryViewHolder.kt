/*
 * Binds one past-search row, which is either a flight search or an airport-pair search. A flight
 * entry shows the airline code and flight number, with the airline name and logo. An airport entry
 * has a title built as a styled string, with an arrow image between the departure and arrival
 * places, and their codes in the subtitle. The whole row reports its entry to the listener when
 * tapped.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.history

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.history.search.SearchAirportsHistoryData
import com.brivirel.flight.tracker.history.search.SearchFlightHistoryData
import com.brivirel.flight.tracker.history.search.SearchHistoryData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_history.*

class SearchHistoryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    fun bind(data: SearchHistoryData, listener: ItemClickListener<SearchHistoryData>) {
        itemView.setOnClickListener { listener.onItemClick(data) }

        // Each branch sets the title and subtitle itself, because this recycled holder may still
        // show text from a row of the other kind.
        when (data) {
            is SearchFlightHistoryData -> {
                // The IATA code is preferred, and ICAO is used when it is null. For example, iata
                // "BA" and flight number "117" fill the two format arguments.
                title.text =
                    itemView.context.getString(
                        R.string.search_flight_history_title,
                        data.airline.iata ?: data.airline.icao,
                        data.flightNumber
                    )
                subtitle.text = data.airline.name

                val logoUrlSmall = data.airline.logoUrlSmall
                if (logoUrlSmall != null) {
                    Glide.with(itemView.context)
                        .load(logoUrlSmall)
                        .error(R.drawable.ic_airline_placeholder)
                        .into(icon)
                } else {
                    // Cancels any pending logo request into this recycled view before the
                    // placeholder is shown.
                    Glide.with(itemView.context).clear(icon)
                    icon.setImageResource(R.drawable.ic_airline_placeholder)
                }
            }
            is SearchAirportsHistoryData -> {
                // Airport rows have no logo, so any Glide request left on this recycled icon from
                // a flight row is cleared.
                Glide.with(itemView.context).clear(icon)
                title.text =
                    buildAirportsStrings(
                        airportTitlePart(data.departureAirport),
                        airportTitlePart(data.arrivalAirport)
                    )
                subtitle.text =
                    itemView.context.getString(
                        R.string.search_airports_history_subtitle,
                        data.departureAirport.iata ?: data.departureAirport.icao,
                        data.arrivalAirport.iata ?: data.arrivalAirport.icao
                    )
            }
        }
    }

    // Picks the first non-null of city, country, IATA and ICAO. An airport with no city but with
    // country "France" gives "France". The result is null only if all four are null.
    private fun airportTitlePart(airport: Airport): String? =
        airport.city ?: airport.country ?: airport.iata ?: airport.icao

    // Builds "departure, space, arrow, space, arrival". The arrow is an image span laid over a
    // one-character space between two ordinary spaces.
    private fun buildAirportsStrings(departure: CharSequence?, arrival: CharSequence?): CharSequence {
        return SpannableStringBuilder(departure)
            .append(" ")
            .also {
                // The arrow icon is drawn over a placeholder space
                val arrow = ImageSpan(itemView.context, R.drawable.ic_search_history_arrow, ImageSpan.ALIGN_BOTTOM)
                // start is read before the placeholder is appended, so the span covers exactly
                // that one space. For "Paris " (length 6), the span runs from index 6 to 7.
                val start = it.length
                it.append(" ")
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start part of it.
                // Text appended after it, such as the trailing space and the arrival name, stays
                // outside.
                it.setSpan(arrow, start, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            .append(" ")
            .append(arrival)
    }
}
