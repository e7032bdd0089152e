package com.brivirel.flight.tracker.ui.fragments.airports.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.databinding.AirportSwipeItemBinding

class AirportViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val binding: AirportSwipeItemBinding = AirportSwipeItemBinding.bind(containerView)

    fun bind(airport: AirportFavorite, listener: AirportListAdapter.Listener) {
        // The airport view's callback reports a click, and a tap on the content frame reports
        // a delete click.
        binding.airportView.bind(airport.airport) {
            listener.onAirportClick(airport)
        }
        // Listeners are set again on every bind, so a recycled holder always reports its current
        // item.
        binding.contentFrame.setOnClickListener {
            listener.onDeleteClicked(airport)
        }
    }
}
