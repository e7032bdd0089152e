/*
 * Fills one fleet row with the manufacturer, its models and the aircraft count. The binding is
 * created once per holder.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list.fleet.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.data.model.AirlineFleet
import com.brivirel.flight.tracker.databinding.ItemAirlineFleetInfoBinding

class FleetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ItemAirlineFleetInfoBinding = ItemAirlineFleetInfoBinding.bind(view)

    fun bind(fleet: AirlineFleet) {
        binding.manufacturer.text = fleet.manufacturer
        // joinToString uses ", " by default, so [A320, A321] becomes "A320, A321".
        binding.models.text = fleet.models.joinToString()
        binding.count.text = fleet.count.toString()
    }
}
