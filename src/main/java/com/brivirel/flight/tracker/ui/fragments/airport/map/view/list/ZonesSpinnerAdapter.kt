/*
 * Shows zones in a RecyclerView, puts a check mark on the selected row and reports taps.
 * updateData replaces the list and finds the selected row by equality. Each bound row gets a
 * listener tied to its position; a tap moves the selection, redraws every row and then passes the
 * zone to the outer listener.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.view.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.ktandroid.replaceAll
import com.torreria.maps.Zone

class ZonesSpinnerAdapter(private val listener: ClickListener) : RecyclerView.Adapter<ZonesSpinnerViewHolder>() {
    interface ClickListener {
        fun onZoneSelected(zone: Zone)
    }

    private val data = mutableListOf<Zone>()
    private var selectedItem: Int = 0

    fun updateData(zones: List<Zone>, currentZone: Zone) {
        data.replaceAll(zones)

        // indexOfFirst returns -1 when currentZone is not in the list, so no row is checked.
        selectedItem = data.indexOfFirst { it == currentZone }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZonesSpinnerViewHolder =
        ZonesSpinnerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_zone_airport, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ZonesSpinnerViewHolder, position: Int) =
        holder.bindData(data[position], selectedItem == position, InternalClickListener(position))

    private inner class InternalClickListener(private val position: Int) : ClickListener {
        override fun onZoneSelected(zone: Zone) {
            selectedItem = position
            // A full redraw also clears the old check mark, because its position was overwritten
            // and is lost.
            notifyDataSetChanged()
            listener.onZoneSelected(zone)
        }
    }
}
