/*
 * Shows one airport as a card in a FlexibleAdapter list. The adapter inflates the layout from
 * getLayoutRes, and createViewHolder wraps that view in a holder that creates its binding once.
 * Each bindViewHolder then hands the airport to the card's airportInfo view. Two items count as
 * the same when their airports share an ICAO code.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.AirportInfoCardBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportCardItem(
    private val airport: Airport
) : AbstractFlexibleItem<AirportCardItem.AirportCardViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AirportCardViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(airport)
    }

    override fun getLayoutRes() = LayoutIds.airportInfoCard

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): AirportCardViewHolder = AirportCardViewHolder(view, adapter)

    /**
     * Only the ICAO code is compared, so an item built from an updated Airport with the same code
     * equals the one it replaces.
     */
    override fun equals(other: Any?) = if (other is AirportCardItem) {
        airport.icao == other.airport.icao
    } else {
        false
    }

    // The class is part of the hash: the list's adapter uses the hash as the item's stable id,
    // and the other cards of the same airport must not share it.
    override fun hashCode(): Int {
        return 31 * javaClass.hashCode() + airport.icao.hashCode()
    }

    class AirportCardViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = AirportInfoCardBinding.bind(view)

        fun bind(airport: Airport) {
            binding.airportInfo.bindAirport(airport)
        }
    }
}
