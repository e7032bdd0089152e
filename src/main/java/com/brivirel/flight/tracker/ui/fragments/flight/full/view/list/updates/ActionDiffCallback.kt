/*
 * Compares two FlightAction lists for DiffUtil using plain equality for both the identity check
 * and the content check.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates

import androidx.recyclerview.widget.DiffUtil

import com.brivirel.flight.tracker.data.model.FlightAction

internal class ActionDiffCallback(
    private val oldActions: List<FlightAction>,
    private val newActions: List<FlightAction>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldActions.size

    override fun getNewListSize(): Int = newActions.size

    /**
     * Because this is the same test as areContentsTheSame, an edited action never counts as the
     * same item. DiffUtil therefore reports it as a removal plus an insertion rather than a change
     * in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldActions[oldItemPosition] == newActions[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldActions[oldItemPosition] == newActions[newItemPosition]

}
