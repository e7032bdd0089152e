/*
 * Binds one favorite airport row. A tap on the airport view and a click on the delete background
 * each hand the whole AirportFavorite to the adapter's listener.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.databinding.ItemMyAirportBinding

class MyAirportsViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val binding = ItemMyAirportBinding.bind(containerView)

    fun bind(airport: AirportFavorite, listener: MyAirportsAdapter.Listener) {
        binding.airportView.bind(airport.airport) {
            listener.onAirportClick(airport)
        }
        // Listeners are set again on every bind, so a recycled holder reports its current airport.
        binding.deleteBackground.setOnClickListener {
            listener.onDeleteClicked(airport)
        }
    }

}
