/*
 * Feeds a fixed list of flight items into a RecyclerView, inflating one item_flight_info row per
 * holder and handing each bind the item, the departures flag and the optional click listener. The
 * flag is fixed per adapter, so every row shows the same direction.
 */
package com.brivirel.flight.tracker.ui.view.flights.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class FlightAdapter(
    private val data: List<FlightItem>,
    private val isDepartures: Boolean,
    private val listener: ListItemBinder<FlightItem>? = null
) : RecyclerView.Adapter<FlightViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightViewHolder {
        return FlightViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_flight_info,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FlightViewHolder, position: Int) {
        holder.bind(
            data[position],
            isDepartures,
            listener
        )
    }

    /**
     * Cancels the airport lookups the holder started, so a reused row is not written by a previous
     * item's load.
     */
    override fun onViewRecycled(holder: FlightViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }
}
