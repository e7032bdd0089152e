/*
 * Feeds a fixed list of flight-statistics items into a RecyclerView. onCreateViewHolder inflates
 * the history card layout and wraps it in a FlightHistoryViewHolder. onBindViewHolder passes the
 * item at that position, with the one listener all rows share.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.list.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class FlightsHistoryAdapter(
    private val items: List<FlightsStatsViewData>,
    private val listener: ListItemBinder<FlightsStatsViewData>
) : RecyclerView.Adapter<FlightHistoryViewHolder>() {

    override fun getItemCount(): Int {
        // The list is read as given, and no method here replaces it, so showing other items needs
        // a new adapter.
        return items.size
    }

    override fun onBindViewHolder(holder: FlightHistoryViewHolder, position: Int) {
        holder.bindData(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightHistoryViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the card's layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_flights_history_list, parent, false)

        return FlightHistoryViewHolder(view)
    }
}
