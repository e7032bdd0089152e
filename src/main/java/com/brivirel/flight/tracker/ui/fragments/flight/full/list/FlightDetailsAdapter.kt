/*
 * Forwards fragment start, stop and view-destroy calls to the FlightInfoItem view holder at
 * position 0. When no RecyclerView is attached, or that position holds another holder type, the
 * calls do nothing.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class FlightDetailsAdapter<T : IFlexible<*>>(
    items: List<T>? = null,
    listeners: Any? = null,
    stableIds: Boolean = false
) : FlexibleAdapter<T>(items, listeners, stableIds) {

    fun onStart() {
        (this.recyclerView?.findViewHolderForAdapterPosition(0) as? FlightInfoItem.ViewHolder)?.onStart()
    }

    fun onStop() {
        (this.recyclerView?.findViewHolderForAdapterPosition(0) as? FlightInfoItem.ViewHolder)?.onStop()
    }

    fun onDestroyView() {
        (this.recyclerView?.findViewHolderForAdapterPosition(0) as? FlightInfoItem.ViewHolder)?.onDestroy()
    }
}
