/*
 * Shows favourite airports as swipeable rows and forwards row clicks and delete clicks to a
 * Listener. The adapter keeps its own copy of the list, and submitAirports replaces that copy and
 * sends DiffUtil updates. A ViewBinderHelper tracks each row's swipe state by the airport's ICAO
 * code, so the state follows the airport rather than the recycled view.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class AirportListAdapter(private val listener: Listener) :
    RecyclerView.Adapter<AirportViewHolder>() {

    private val viewBinderHelper = ViewBinderHelper().apply {
        // Opening one row's swipe layout closes any row that is already open.
        setOpenOnlyOne(true)
    }
    private val airports: MutableList<AirportFavorite> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirportViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.airportSwipeItem, parent, false)
        return AirportViewHolder(view)
    }

    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        // The swipe state is keyed by ICAO, so two favourites that share a code would share one
        // open or closed state.
        viewBinderHelper.bind(
            holder.itemView.findViewById<SwipeRevealLayout>(ResourceIds.swipeLayout),
            airports[position].airport.icao
        )
        holder.bind(airports[position], listener)
    }

    override fun getItemCount(): Int {
        return airports.size
    }

    fun submitAirports(newAirports: List<AirportFavorite>) {
        // The diff gets a snapshot copy, because airports is cleared and refilled next and would
        // otherwise be compared with itself.
        val diffResult =
            DiffUtil.calculateDiff(AirportDiffCallback(airports.toList(), newAirports))
        airports.clear()
        airports.addAll(newAirports)
        // Reset the swipe state of every item in the new list
        airports.forEach {
            viewBinderHelper.closeLayout(it.airport.icao)
        }
        // Updates are dispatched only after the backing list holds the new items, so the rebinds
        // that follow read the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    interface Listener {

        fun onDeleteClicked(airport: AirportFavorite)

        fun onAirportClick(airport: AirportFavorite)

    }
}
