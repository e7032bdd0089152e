/*
 * Backs a RecyclerView of flight search results. onCreateViewHolder inflates a flight row layout
 * into a FlightDetailsHolder, and onBindViewHolder hands each row its item together with the
 * shared listener. The row list changes only through replaceItems, which swaps the whole content
 * at once.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.list.flight.FlightDetailsHolder
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

/**
 * Adapter showing a list of [SearchFlightViewData] items.
 */
internal class FlightsAdapter(private val listener: ListItemBinder<SearchFlightViewData>) :
    RecyclerView.Adapter<FlightDetailsHolder>() {

    private val items = ArrayList<SearchFlightViewData>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FlightDetailsHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightDetailsHolder {
        val inflater = LayoutInflater.from(parent.context)
        val item = inflater.inflate(R.layout.item_search_flight, parent, false)
        return FlightDetailsHolder(item)
    }

    /**
     * Replaces current list with a new one and notifies about this change.
     *
     * @param data list of flights to show.
     */
    fun replaceItems(data: List<SearchFlightViewData>) {
        items.clear()
        items.addAll(data)
        // A full data-set change is signalled, so every visible row is rebound even when most
        // items are unchanged. An empty list simply shows no rows.
        notifyDataSetChanged()
    }
}
