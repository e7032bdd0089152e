/*
 * Builds the airline section of the search results by handing the matching airlines, the search
 * text, the click listener, the airlines title string and the airline row layout to
 * HighlightSection.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.airline

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.ui.fragments.search.list.HighlightSection
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class AirlineAdapter(
    data: List<Airline>,
    highlight: String,
    listener: ListItemBinder<Airline>,
) : HighlightSection<Airline, AirlineViewHolder>(
    data, highlight, listener, StringRes2.airlines_section_title, LayoutIds.search_airline_item
) {

    /**
     * Wraps an inflated airline row in an AirlineViewHolder, which casts each bound item back to
     * Airline.
     */
    override fun createItemViewHolder(view: View) = AirlineViewHolder(view)
}
