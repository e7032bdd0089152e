/*
 * Shows a list of AmenityItem entries as icon rows in a RecyclerView. setItems swaps in the whole
 * list and asks for a full rebind. Each row is inflated from the passenger item layout without
 * attaching it to the parent, and PassengerViewHolder then binds it.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem

class PassengerListAdapter : RecyclerView.Adapter<PassengerViewHolder>() {
    
    private var items: List<AmenityItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            LayoutIds.passengerItem,
            parent,
            false
        )
        return PassengerViewHolder(inflate)
    }

    /**
     * Keeps the caller's list by reference and redraws every row, with no diffing, so even a
     * one-item change rebinds all visible rows.
     */
    fun setItems(data: List<AmenityItem>) {
        items = data
        notifyDataSetChanged()
    }
}
