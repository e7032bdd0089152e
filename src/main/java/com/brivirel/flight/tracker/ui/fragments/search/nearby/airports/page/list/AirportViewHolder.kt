/*
 * Binds one airport row through view binding and wires the row's click callback to the list
 * listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.AirportViewBinding
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder

class AirportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = AirportViewBinding.bind(view)

    private fun handleClick(listener: ListItemBinder<Airport>, airport: Airport) {
        listener.bind(airport)
    }

    fun bind(airport: Airport, listener: ListItemBinder<Airport>) {
        // The callback forwards whatever airport the view hands back, not the captured argument.
        binding.airport.bind(airport) { handleClick(listener, it) }
    }
}
