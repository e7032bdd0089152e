/*
 * Holds one history row: the view binding is made once per holder and reused on every rebind,
 * which hands the item and listener on inside with(binding.content).
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.list.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ItemFlightsHistoryStatBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class FlightsHistoryListViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * Binding once here spares repeated view lookups when the holder is recycled.
     */
    private val binding = ItemFlightsHistoryStatBinding.bind(view)

    fun bind(
        data: FlightsStatsViewData,
        listener: ItemClickListener<FlightsStatsViewData>,
    ) {
        with(binding.content) {
            bind(data, listener)
        }
    }
}
