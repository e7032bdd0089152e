/*
 * Feeds a fixed list of FlightsStatsViewData into a RecyclerView: each row inflates
 * item_flights_history_stat, and its holder is bound with that position's item and the one
 * listener shared by all rows.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.list.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class FlightsHistoryListAdapter(
    private val data: List<FlightsStatsViewData>,
    private val listener: ItemClickListener<FlightsStatsViewData>,
) : RecyclerView.Adapter<FlightsHistoryListViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FlightsHistoryListViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still gives it proper layout params.
        val view = inflater.inflate(R.layout.item_flights_history_stat, parent, false)

        return FlightsHistoryListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FlightsHistoryListViewHolder, position: Int) {
        holder.bind(data[position], listener)
    }
}
