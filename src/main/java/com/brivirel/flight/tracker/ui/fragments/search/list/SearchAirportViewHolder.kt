/*
 * Binds one airport row, highlighting the trimmed query in the code and the name, and showing a
 * dash where the name or address is missing; a tap sends the airport to the listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View
import android.widget.TextView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.ui.fullAddress
import com.brivirel.flight.tracker.util.ui.highlightText

import kotlinx.android.extensions.LayoutContainer

class SearchAirportViewHolder(override val containerView: View) :
    SearchViewHolder<Airport>(containerView), LayoutContainer {

    override fun bind(data: Airport, highlight: String, listener: ItemClickListener<Airport>) {
        val highlighText = highlight.trim()
        with(containerView.findViewById<TextView>(R.id.airportCode)) {
            // The IATA code is preferred; the ICAO code is used when iata is null or when its
            // highlighted result is null.
            text = data.iata?.highlightText(highlighText) ?: data.icao.highlightText(highlighText)
        }
        with(containerView.findViewById<TextView>(R.id.airportName)) {
            text = data.name?.highlightText(highlighText) ?: itemView.context.getText(R.string.dash)
        }
        with(containerView.findViewById<TextView>(R.id.airportAddress)) {
            text = data.fullAddress() ?: itemView.context.getText(R.string.dash)
        }

        // The listener is set again on each bind, so a recycled row reports the airport it
        // currently shows.
        itemView.setOnClickListener { listener.onItemClick(data) }
    }
}
