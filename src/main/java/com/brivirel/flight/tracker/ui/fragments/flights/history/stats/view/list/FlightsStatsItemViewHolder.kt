/*
 * Holds one row of the stats flight list, binding the row layout once when the holder is created.
 * It then hands each item and its click listener to the row's content view, which does the
 * filling.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.FlightsHistoryListBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class FlightsStatsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = FlightsHistoryListBinding.bind(view)

    fun bind(data: FlightsStatsViewData, listener: ListItemBinder<FlightsStatsViewData>) {
        binding.listContentView.bind(data, listener)
    }

}
