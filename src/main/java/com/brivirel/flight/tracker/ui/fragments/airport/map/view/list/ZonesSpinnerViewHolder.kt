/*
 * Binds one zone row by setting its name, showing or hiding the check mark, and sending taps with
 * that zone to the listener it is given.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.view.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.databinding.ItemZoneAirportBinding
import com.torreria.maps.Zone

class ZonesSpinnerViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val binding = ItemZoneAirportBinding.bind(containerView)

    fun bindData(zone: Zone, selected: Boolean, listener: ZonesSpinnerAdapter.ClickListener) {
        binding.name.text = zone.name
        // Both branches set visibility because a recycled row may still show a check mark from an
        // earlier bind.
        if (selected) {
            binding.check.visibility = View.VISIBLE
        } else {
            binding.check.visibility = View.GONE
        }
        // This replaces any click handler left from an earlier bind of this recycled view.
        itemView.setOnClickListener { listener.onZoneSelected(zone) }
    }
}
