/*
 * Binds one flight-statistics item to a history card row by handing the item and the shared
 * listener to the card's list content view.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.list.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.CardFlightsHistoryListBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class FlightHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once per holder, so a recycled row reuses the same view references on every bind.
     */
    private val binding = CardFlightsHistoryListBinding.bind(view)

    fun bindData(
        data: FlightsStatsViewData,
        listener: ListItemBinder<FlightsStatsViewData>
    ) {
        binding.listContentView.bind(data, listener)
    }
}
