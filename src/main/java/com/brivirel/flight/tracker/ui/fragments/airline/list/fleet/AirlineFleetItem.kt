/*
 * Shows an airline's whole fleet as a single list row that contains its own nested RecyclerView.
 * The item holds the AirlineFleet list. createViewHolder builds a ViewHolder over the row layout,
 * and bindViewHolder hands the list to that holder, which installs a fresh FleetAdapter on every
 * bind.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list.fleet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.AirlineFleet
import com.brivirel.flight.tracker.databinding.ItemAirlineFleetBinding
import com.brivirel.flight.tracker.ui.fragments.airline.list.fleet.list.FleetAdapter
import com.brivirel.flight.tracker.ui.view.list.PaddingDivider
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirlineFleetItem(
    private val fleetItems: List<AirlineFleet>
) : AbstractFlexibleItem<AirlineFleetItem.ViewHolder>() {

    /**
     * Equality and the hash use only the fleet list, so two items with equal lists count as the
     * same item to the adapter.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AirlineFleetItem) {
            return fleetItems == other.fleetItems
        }
        return false
    }

    override fun hashCode() = fleetItems.hashCode()

    override fun getLayoutRes() = R.layout.item_airline_fleet

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Position and payloads are ignored, so every bind, partial or not, replaces the whole
        // inner adapter.
        holder.bind(fleetItems)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding: ItemAirlineFleetBinding = ItemAirlineFleetBinding.bind(view)

        fun bind(fleetItems: List<AirlineFleet>) {
            binding.fleetList.adapter = FleetAdapter(fleetItems)
            // View holders are reused, so the divider is added only on the first bind. Without
            // this check each rebind would stack another divider.
            if (binding.fleetList.itemDecorationCount == 0) {
                binding.fleetList.addItemDecoration(PaddingDivider(itemView.context))
            }
        }
    }
}
