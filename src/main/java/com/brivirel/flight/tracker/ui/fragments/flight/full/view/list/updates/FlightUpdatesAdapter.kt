/*
 * Keeps its own copy of the actions and applies each new list through a DiffUtil pass, so only
 * changed rows animate. Each row is bound to one action by index.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.ktandroid.replaceAll

class FlightUpdatesAdapter : RecyclerView.Adapter<FlightUpdatesViewHolder>() {

    private val data = mutableListOf<FlightAction>()

    fun updateData(actions: List<FlightAction>) {
        // The callback holds a reference to data itself, so the diff must run before replaceAll.
        // Replacing first would compare the new list with itself and dispatch no changes.
        val diffResult = DiffUtil.calculateDiff(ActionsDiffCallback(data, actions))
        this.data.replaceAll(actions)
        // Dispatch comes after the replacement so that getItemCount already reports the new size
        // when RecyclerView applies the updates.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightUpdatesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flight_action, parent, false)
        return FlightUpdatesViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FlightUpdatesViewHolder, position: Int) {
        holder.bind(data[position])
    }
}
