/*
 * RecyclerView adapter for a fixed list of fleet entries, one summary row each;
 * FleetItemViewHolder fills each row by position.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list.fleet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.AirlineFleet

class FleetListAdapter(private val data: List<AirlineFleet>) : RecyclerView.Adapter<FleetItemViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FleetItemViewHolder, position: Int) {
        val fleet = data[position]
        holder.bindFleet(fleet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetItemViewHolder {
        // Passing parent gives the row its layout params, and false leaves attaching to
        // RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.SUMMARY, parent, false)

        return FleetItemViewHolder(view)
    }
}
