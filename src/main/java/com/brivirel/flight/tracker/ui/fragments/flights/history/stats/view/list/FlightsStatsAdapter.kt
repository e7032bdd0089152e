/*
 * Supplies a RecyclerView with one row per FlightsStatsViewData entry, inflating the
 * flight-history item layout for each holder and handing that row's data plus the one shared click
 * listener to FlightsStatsViewHolder.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

internal class FlightsStatsAdapter(
  private val data: List<FlightsStatsViewData>,
  private val listener: ItemClickListener<FlightsStatsViewData>
) : RecyclerView.Adapter<FlightsStatsViewHolder>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): FlightsStatsViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_flights_history_flight, parent, false)
    return FlightsStatsViewHolder(view)
  }

  /**
   * The count is read from the constructor list on each call, so an empty list shows no rows.
   */
  override fun getItemCount() = data.size

  override fun onBindViewHolder(
    holder: FlightsStatsViewHolder,
    position: Int
  ) {
    holder.bind(data[position], listener)
  }
}
