/*
 * Lists search flights between a header and a footer, and can expand each flight into extra rows,
 * one for each of its shared codes. setFlights saves the raw list and the expanded flag, builds
 * the rows and passes them to the base adapter's diffing updateItems. The header's toggle callback
 * calls applyFlights, which runs setFlights again on the saved list with the flag flipped. flights
 * and expanded are the state that the toggle and setFlights share.
 */
package com.brivirel.flight.tracker.ui.fragments.search.list.flight

import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData

/**
 * Provide input data to included holders
 */
internal class ExpandableFlightAdapter(
    listener: FlightListAdapter.FlightActionListener
) : FlightListAdapter(listener) {

    private var expanded = false
    private var flights: List<SearchFlightViewData> = emptyList()

    /**
     * Builds one extra row for a shared code. The inner flight is copied before its code is
     * changed, and both wrappers are copied around it, so the source row keeps its own code.
     */
    private fun copyWithFlightCode(
        flightCode: String,
        data: SearchFlightViewData
    ): SearchFlightViewData {
        val copyFlight = data.flight.flight.copy()
        copyFlight.flightCode = flightCode
        val copyFlugelFlight = data.flight.copy(flight = copyFlight)
        return data.copy(flight = copyFlugelFlight)
    }

    private fun applyFlights() {
        // Passing the inverted flag makes each call switch between the plain rows and the expanded
        // rows.
        setFlights(flights, expanded.not())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CodeshareViewHolder -> holder.bindShareCodes(items.size, expanded) {
                applyFlights()
                // Position 0 is the header. updateItems only notifies positions from 1 onward, so
                // the header must be rebound by hand to show the new state.
                notifyItemChanged(0)
            }

            is FlightActionHolder -> {
                // Adapter position 1 maps to items[0] because the header takes position 0.
                val data = items[position - 1]
                holder.bindFlight(data, listener)
            }

            is ResetButtonViewHolder -> holder.bindResetAction {
                listener.onFooterClicked()
            }
        }
    }

    fun setFlights(data: List<SearchFlightViewData>, expanded: Boolean) {
        flights = data
        this.expanded = expanded
        val dataFlights = mutableListOf<SearchFlightViewData>()
        // Example: flight A with sharedCodes "X1,Y2" gives the rows A, A-as-X1 and A-as-Y2. The
        // codes are split on commas without trimming, and repeated codes give rows with the same
        // flightCode.
        if (expanded) {
            data.forEach {
                dataFlights.add(it)
                it.flight.flight.sharedCodes?.let { codes ->
                    codes.split(",")
                        .map { code -> code to it }
                        .forEach { flight -> dataFlights.add(copyWithFlightCode(flight.first, flight.second)) }
                }
            }
        }
        // When collapsed, the list is used exactly as given.
        val nextData = if (expanded) dataFlights else data
        updateItems(nextData)
    }
}
