/*
 * Binds one flight-number search result to its row. The trimmed query is highlighted in the flight
 * number and the airline name. The airline logo loads through Glide, and the placeholder is used
 * when there is no URL or the load fails. Tapping the row passes the item to the listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber

import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewData
import com.brivirel.flight.tracker.ui.fragments.search.list.SearchViewHolder
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.ui.highlightText
import com.bumptech.glide.Glide
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_flight_number.*

class SearchFlightNumberDataViewHolder(override val containerView: View) :
    SearchViewHolder<SearchFlightNumberViewData>(containerView), LayoutContainer {

    override fun bind(
        data: SearchFlightNumberViewData,
        highlight: String,
        listener: ItemClickListener<SearchFlightNumberViewData>
    ) {
        // Trimming means a query such as " BA1 " reaches highlightText as "BA1", without the
        // spaces around it.
        val highlightString = highlight.trim()
        flightNumber.text = data.flightNumber.highlightText(highlightString)
        // highlightText can give null for the airline name, and the row then shows the dash string
        // resource instead.
        airlineName.text = data.airline.name.highlightText(highlightString) ?: itemView.context.getText(R.string.dash)
        val logoUrlSmall = data.airline.logoUrlSmall
        if (logoUrlSmall != null) {
            Glide.with(itemView.context)
                .load(logoUrlSmall)
                .error(R.drawable.ic_airline_placeholder)
                .into(flightIcon)
        } else {
            // Clearing cancels any earlier Glide request into this recycled ImageView, so a logo
            // that loads late for a previous row cannot replace the placeholder.
            Glide.with(itemView.context).clear(flightIcon)
            flightIcon.setImageResource(R.drawable.ic_airline_placeholder)
        }
        // The listener is set again on every bind, so a recycled row reports its current data and
        // not the item it showed before.
        itemView.setOnClickListener { listener.onItemClick(data) }
    }
}
