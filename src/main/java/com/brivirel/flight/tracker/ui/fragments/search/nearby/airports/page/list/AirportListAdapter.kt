/*
 * Holds its own copy of the airports and binds each row by position, passing every holder the same
 * listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class AirportListAdapter(private val listener: ListItemBinder<Airport>) :
    RecyclerView.Adapter<AirportViewHolder>() {

    /**
     * addAll copies the elements, so later changes to the caller's list do not reach this adapter.
     */
    private val airports = ArrayList<Airport>()

    override fun getItemCount(): Int = airports.size

    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        holder.bind(airports[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.airport_view, parent, false)
        return AirportViewHolder(view)
    }

    fun replaceAirports(data: List<Airport>) {
        airports.clear()
        airports.addAll(data)
        // Every row is redrawn. Passing an empty list clears the display.
        notifyDataSetChanged()
    }
}
