/*
 * Defines the search-results section for flight-number matches. It passes the data, highlight text
 * and click listener to SearchSection along with a string resource and the item layout, and it
 * supplies the view holder that binds each row.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber

import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewData
import com.brivirel.flight.tracker.ui.fragments.search.list.SearchSection
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class SearchFlightNumberDataSection(
    data: List<SearchFlightNumberViewData>,
    highlight: String,
    listener: ItemClickListener<SearchFlightNumberViewData>
) : SearchSection<SearchFlightNumberViewData, SearchFlightNumberDataViewHolder>(
    data,
    highlight,
    listener,
    R.string.search_flights_header,
    R.layout.item_search_flight_number
) {
    /**
     * Each inflated item view is wrapped in SearchFlightNumberDataViewHolder, so the layout given
     * above must contain the views that holder reads: flightNumber, airlineName and flightIcon.
     */
    override fun getSearchViewHolder(view: View): SearchFlightNumberDataViewHolder =
        SearchFlightNumberDataViewHolder(view)
}
