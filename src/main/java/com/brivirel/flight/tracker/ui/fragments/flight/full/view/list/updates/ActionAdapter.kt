/*
 * Shows FlightAction rows with the imageText layout, keeping its own mutable copy of the actions.
 * updateActions applies new lists through DiffUtil, so only rows that changed are inserted,
 * removed or rebound.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.FlightAction

class ActionAdapter : RecyclerView.Adapter<ActionViewHolder>() {

    private val actions = mutableListOf<FlightAction>()

    override fun getItemCount() = actions.size

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(actions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.imageText, parent, false)
        )
    }

    /**
     * ActionDiffCallback holds a reference to this same actions list, so the diff must be
     * calculated before actions is cleared. Dispatching only after the new items are in place lets
     * RecyclerView read the new size and contents.
     */
    fun updateActions(newActions: List<FlightAction>) {
        val diffCallback = ActionDiffCallback(actions, newActions)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        actions.clear()
        actions.addAll(newActions)
        diffResult.dispatchUpdatesTo(this)
    }

}
