/*
 * Builds the airport section of the search results by handing the matching airports, the search
 * text, the click listener, the airports title string and the airport row layout to
 * HighlightSection.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.airport

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.list.AirportViewHolder
import com.brivirel.flight.tracker.ui.fragments.search.list.HighlightSection
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class AirportAdapter(
    data: List<Airport>,
    highlight: String,
    listener: ListItemBinder<Airport>,
) : HighlightSection<Airport, AirportViewHolder>(
    data, highlight, listener, StringRes2.airports_section_title, LayoutIds.search_airport_item) {

    /**
     * Wraps an inflated airport row in the shared AirportViewHolder.
     */
    override fun createItemViewHolder(view: View) =AirportViewHolder(view)
}
