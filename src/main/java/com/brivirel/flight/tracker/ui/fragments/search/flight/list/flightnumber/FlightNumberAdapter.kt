/*
 * Builds the flight-number section of the search results by handing FlightSearchFields items, the
 * search text, the click listener, the flight numbers title string and the flight-number row
 * layout to HighlightSection.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.FlightSearchFields
import com.brivirel.flight.tracker.ui.fragments.search.list.HighlightSection
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class FlightNumberAdapter(
    data: List<FlightSearchFields>,
    highlight: String,
    listener: ListItemBinder<FlightSearchFields>,
) : HighlightSection<FlightSearchFields, FlightNumberViewHolder>(
    data, highlight, listener, StringRes2.flight_numbers_section_title, LayoutIds.search_flight_number_item) {

    /**
     * Wraps an inflated row in a FlightNumberViewHolder, which lays it out according to the item's
     * concrete type.
     */
    override fun createItemViewHolder(view: View) = FlightNumberViewHolder(view)
}
