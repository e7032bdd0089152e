/*
 * Builds the airport group of the search results list. It hands the airports, highlight query and
 * listener to SearchSection together with the airports header string and the airport item layout.
 * Each row view is wrapped in the SearchAirportViewHolder from the shared search list package.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.airport

import android.view.View

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.list.SearchAirportViewHolder
import com.brivirel.flight.tracker.ui.fragments.search.list.SearchSection
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class AirportsSection(
    data: List<Airport>,
    highlight: String,
    listener: ItemClickListener<Airport>
) : SearchSection<Airport, SearchAirportViewHolder>(
    data,
    highlight,
    listener,
    R.string.search_airports_header,
    R.layout.item_search_airport
) {

    /**
     * The view is expected to come from the airport item layout given above.
     */
    override fun getSearchViewHolder(view: View): SearchAirportViewHolder {
        return SearchAirportViewHolder(
            view
        )
    }
}
