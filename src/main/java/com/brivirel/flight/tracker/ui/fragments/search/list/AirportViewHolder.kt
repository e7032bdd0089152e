/*
 * Fills one airport row, with the code and name highlighted against the search text, the location
 * beside them, and a click that hands the airport to the listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list

import android.view.View
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ThreeColumnTextItemBinding
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.airportLocation
import com.brivirel.flight.tracker.util.ui.highlightText

class AirportViewHolder(
    val containerView: View
) : ItemViewHolder(containerView) {

    private val binding = ThreeColumnTextItemBinding.bind(containerView)

    fun bindAirport(data: Airport, highlight: String, listener: ListItemBinder<Airport>) {
        // Trimming keeps surrounding spaces in the query from blocking a match, so " JFK "
        // highlights as "JFK".
        val trimmedSearch = highlight.trim()
        binding.apply {
            secondText.text = highlightText(data.airportCode, trimmedSearch)
            thirdText.text =
                highlightText(data.name, trimmedSearch) ?: itemView.context.getText(StringIds.missingData)
            firstText.text =
                data.airportLocation ?: itemView.context.getText(StringIds.missingData)
            itemView.setOnClickListener { listener.bind(data) }
        }
    }

    /**
     * Used by sectioned lists; the item must be an Airport or the cast throws.
     */
    override fun bindItem(item: Any, highlight: String, listener: ListItemBinder<Any>) {
        bindAirport(item as Airport, highlight, listener)
    }
}
