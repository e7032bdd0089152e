/*
 * Holds one nearby-airport row: it binds the airport to the row's view through the generated
 * binding and routes that view's click callback to the given listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemNearbyAirportBinding
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

class NearbyAirportViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once per holder, so the view lookups are not repeated on every rebind.
     */
    private val binding = ItemNearbyAirportBinding.bind(view)

    fun bind(
        airport: Airport,
        listener: ItemClickListener<Airport>
    ) {
        binding.airportView.bind(airport) {
            listener.onItemClick(it)
        }
    }

}
