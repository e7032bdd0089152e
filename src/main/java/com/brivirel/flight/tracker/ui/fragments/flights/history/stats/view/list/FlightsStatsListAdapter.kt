/*
 * Adapter over a list fixed at construction, with no way to change it. New data therefore needs a
 * new adapter, as the list view creates on every bind. Each row is inflated from
 * flights_history_list and bound with the same shared listener.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class FlightsStatsListAdapter(
    private val items: List<FlightsStatsViewData>,
    private val listener: ListItemBinder<FlightsStatsViewData>
) : RecyclerView.Adapter<FlightsStatsItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FlightsStatsItemViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightsStatsItemViewHolder {
        // The row is inflated against parent so its layout params apply, but not attached, because
        // RecyclerView adds rows itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.flights_history_list, parent, false)
        return FlightsStatsItemViewHolder(view)
    }

}
