package com.brivirel.flight.tracker.ui.fragments.airport.map.view.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torreria.maps.Zone

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_zone_airport.*

class ZonesSpinnerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindData(zone: Zone, selected: Boolean, listener: ZonesSpinnerAdapter.ClickListener) {
        name.text = zone.name
        if (selected) {
            check.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so unselected rows leave no space for the check.
            check.visibility = View.GONE
        }
        // Set again on every bind, because a recycled holder shows a different zone.
        itemView.setOnClickListener { listener.onZoneSelected(zone) }
    }
}
