/*
 * Shows a flat list of search flights, with a header that shows the row count and a footer that
 * triggers the reset action. setFlightsWithCode writes the requested code into every flight and
 * then diffs the list into the adapter.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData

/**
 * Provide input data to included holders
 */
internal class FlatFlightAdapter(
    listener: FlightListAdapter.FlightActionListener
) : FlightListAdapter(listener) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CodeshareViewHolder -> holder.bindQuantity(items.size)
            is FlightActionHolder -> {
                // Position 0 is the header, so the rows start at items[0].
                val data = items[position - 1]
                holder.bindFlight(data, listener)
            }

            is ResetButtonViewHolder -> holder.bindResetAction {
                listener.onFooterClicked()
            }
        }
    }

    fun setFlightsWithCode(data: List<SearchFlightViewData>, requestedCode: String) {
        data.forEach {
            // The passed objects are changed in place, so the caller's list also ends up with the
            // requested code.
            it.flight.flight.flightCode = requestedCode
        }
        updateItems(data)
    }
}
