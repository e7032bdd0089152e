/*
 * Renders a list of airports in a RecyclerView, one NearbyAirportViewHolder per row, and gives
 * every row the same click listener supplied at construction.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.ktandroid.replaceAll

class NearbyAirportsAdapter(
    private val listener: ItemClickListener<Airport>
) : RecyclerView.Adapter<NearbyAirportViewHolder>() {

    /**
     * Both the item count and row binding read this list, so any change to it that is not followed
     * by a notify call would leave the RecyclerView out of step.
     */
    private val data: MutableList<Airport> = mutableListOf()

    fun updateData(data: List<Airport>) {
        this.data.replaceAll(data)
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyAirportViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_nearby_airport, parent, false)
        return NearbyAirportViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: NearbyAirportViewHolder, position: Int) {
        holder.bind(data[position], listener)
    }
}
