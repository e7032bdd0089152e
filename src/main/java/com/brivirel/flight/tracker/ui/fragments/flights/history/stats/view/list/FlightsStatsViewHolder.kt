/*
 * Wraps one inflated flight-history row and passes its stats data and the click listener on to the
 * row's content view.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.databinding.ItemFlightsHistoryFlightBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

internal class FlightsStatsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Built once per holder, so recycled rows reuse the same view references on every bind.
   */
  private val binding = ItemFlightsHistoryFlightBinding.bind(view)

  fun bind(
    data: FlightsStatsViewData,
    listener: ItemClickListener<FlightsStatsViewData>
  ) {
    binding.content.bind(data, listener)
  }
}
