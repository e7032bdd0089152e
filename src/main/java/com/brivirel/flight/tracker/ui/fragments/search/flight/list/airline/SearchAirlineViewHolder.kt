/*
 * Fills one airline row in the search results with the code and name, with the query highlighted
 * in both, plus a logo loaded by Glide. It also sets the row's click handler. Every bind resets
 * each view, so a recycled row keeps nothing from its previous airline.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.airline

import android.view.View

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.ui.fragments.search.list.SearchViewHolder
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.ui.highlightText
import com.bumptech.glide.Glide

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_airline.view.*

class SearchAirlineViewHolder(
    override val containerView: View
) : SearchViewHolder<Airline>(containerView), LayoutContainer {

    override fun bind(data: Airline, highlight: String, listener: ItemClickListener<Airline>) {
        // The query is trimmed once, and the same value is highlighted in both the code and the
        // name.
        val q = highlight.trim()
        // Shows the IATA code when there is one and otherwise falls back to the ICAO code.
        containerView.airlineCode.text = data.iata?.highlightText(q) ?: data.icao.highlightText(q)
        // A missing name shows the dash string instead of leaving the text empty.
        containerView.airlineName.text = data.name?.highlightText(q) ?: itemView.context.getText(R.string.dash)
        data.logoUrlSmall?.let {
            Glide.with(itemView.context)
                .load(it)
                .error(R.drawable.ic_airline_placeholder)
                .into(containerView.flightIcon)
        } ?: run {
            // Clearing cancels any Glide load still headed for this recycled view, so an earlier
            // row's logo cannot replace the placeholder set below.
            Glide.with(itemView.context).clear(containerView.flightIcon)
            containerView.flightIcon.setImageResource(R.drawable.ic_airline_placeholder)
        }
        // Replaced on every bind so the click reports this row's current airline.
        itemView.setOnClickListener { listener.onItemClick(data) }
    }
}
