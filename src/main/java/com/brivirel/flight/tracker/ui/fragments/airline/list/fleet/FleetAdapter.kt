/*
 * Shows a whole list of airline fleet entries as one FlexibleAdapter item, drawn as a card that
 * holds a nested RecyclerView. When the outer adapter binds this item, bindViewHolder hands the
 * entries to FleetViewHolder. The holder installs a new FleetListAdapter for the inner list and
 * adds a divider only once. equals and hashCode depend only on fleetItems, so two items with equal
 * lists count as the same item.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list.fleet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.AirlineFleet
import com.brivirel.flight.tracker.databinding.CardRecyclerBinding
import com.brivirel.flight.tracker.ui.fragments.airline.list.fleet.list.FleetListAdapter
import com.brivirel.flight.tracker.ui.view.list.DividerDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FleetAdapter(private val fleetItems: List<AirlineFleet>) :
    AbstractFlexibleItem<FleetAdapter.FleetViewHolder>() {

    /**
     * True only when other is a FleetAdapter with the same entries in fleetItems; anything else
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is FleetAdapter -> {
                fleetItems == other.fleetItems
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // Matches equals: equal lists give equal hashes, as hashed lookups of items require.
        return fleetItems.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.CARD_RECYCLER
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FleetViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Position and payloads are ignored, so every bind rebuilds the inner list from
        // fleetItems.
        holder.setFleetItems(fleetItems)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FleetViewHolder {
        return FleetViewHolder(view, adapter)
    }

    class FleetViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private val binding = CardRecyclerBinding.bind(view)

        fun setFleetItems(fleetItems: List<AirlineFleet>) {
            binding.recyclerView.adapter = FleetListAdapter(fleetItems)
            // The holder is reused across binds, so without this check each bind would stack one
            // more divider. The adapter, by contrast, is replaced every time.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(DividerDecoration(itemView.context))
            }
        }
    }
}
