/*
 * Supplies a fixed list of AmenityItem values to a RecyclerView. onCreateViewHolder inflates the
 * passenger row layout into a PassengerViewHolder, and onBindViewHolder passes the item at each
 * position to that holder's bind. The list size is the row count.
 */
package com.brivirel.flight.tracker.ui.dialog.passengers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.data.AmenityItem

class PassengerAdapter(private val passengers: List<AmenityItem>) :
    RecyclerView.Adapter<PassengerViewHolder>() {

    override fun getItemCount(): Int = passengers.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PassengerViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemPassenger, parent, false)
        return PassengerViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PassengerViewHolder,
        position: Int
    ) {
        holder.bind(passengers[position])
    }
}
