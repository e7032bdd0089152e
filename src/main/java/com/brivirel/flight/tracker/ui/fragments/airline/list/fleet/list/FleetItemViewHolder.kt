/*
 * Fills one summary row from an AirlineFleet: the count goes in the first text, the manufacturer
 * in the second, and the models, comma-joined, in the third.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list.fleet.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.data.model.AirlineFleet
import com.brivirel.flight.tracker.databinding.SummaryBinding

class FleetItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    private val binding = SummaryBinding.bind(view)

    fun bindFleet(fleet: AirlineFleet) {
        binding.secondText.text = fleet.manufacturer
        binding.thirdText.text = fleet.models.joinToString()
        binding.firstText.text = fleet.count.toString()
    }
}
