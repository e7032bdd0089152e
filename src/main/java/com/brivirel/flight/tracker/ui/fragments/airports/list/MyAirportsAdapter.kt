/*
 * Shows the favorite airports as swipeable rows and passes row taps and delete taps to a Listener.
 * updateData first diffs a copy of the current list against the new one. It then replaces the
 * contents, closes every row's swipe state and dispatches the changes. onBindViewHolder ties each
 * row's swipe layout to its ICAO code in one shared ViewBinderHelper.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout
import com.brivirel.ktandroid.replaceAll
import com.chauthai.swipereveallayout.ViewBinderHelper

class MyAirportsAdapter(private val listener: Listener) : RecyclerView.Adapter<MyAirportsViewHolder>() {

    interface Listener {
        fun onAirportClick(airport: AirportFavorite)
        fun onDeleteClicked(airport: AirportFavorite)
    }

    private val airports = mutableListOf<AirportFavorite>()
    private val helper: ViewBinderHelper = ViewBinderHelper()

    init {
        // Opening one row's swipe layout closes any other open row.
        helper.setOpenOnlyOne(true)
    }

    fun updateData(airports: List<AirportFavorite>) {
        // The copy gives the callback its own snapshot instead of the backing list, which is
        // replaced below.
        val result = AirportsDiffCallback(this.airports.toList(), airports)
        val diffResult = DiffUtil.calculateDiff(result)
        this.airports.replaceAll(airports)
        // Swipe state is keyed by ICAO code; reset every row to closed
        for (airport in airports) {
            helper.closeLayout(airport.airport.icao)
        }
        // This runs after the backing list is replaced, so rows rebound by the updates read the
        // new data.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAirportsViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_airport, parent, false)
        return MyAirportsViewHolder(view)
    }


    override fun getItemCount(): Int {
        return airports.size
    }

    override fun onBindViewHolder(holder: MyAirportsViewHolder, position: Int) {
        // Keying by ICAO lets the helper restore the right open or closed state when holders are
        // recycled.
        helper.bind(holder.itemView.findViewById<CustomSwipeRevealLayout>(R.id.swipeLayout), airports[position].airport.icao)
        holder.bind(airports[position], listener)
    }

}
