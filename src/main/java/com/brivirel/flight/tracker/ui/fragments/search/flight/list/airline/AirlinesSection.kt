/*
 * Builds the airline group of the search results list by passing the airlines, the query to
 * highlight, the click listener, the airlines header string and the airline item layout to
 * SearchSection, and wraps each row view in an airline view holder.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.list.airline

import android.view.View

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.ui.fragments.search.list.SearchSection
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class AirlinesSection(
    data: List<Airline>,
    highlight: String,
    listener: ItemClickListener<Airline>
) : SearchSection<Airline, SearchAirlineViewHolder>(
    data,
    highlight,
    listener,
    R.string.search_airlines_header,
    R.layout.item_search_airline
) {

    /**
     * The view is expected to come from the airline item layout, since the holder reads its code,
     * name and icon views.
     */
    override fun getSearchViewHolder(view: View): SearchAirlineViewHolder {
        return SearchAirlineViewHolder(view)
    }
}
