/*
 * Shows a text card for an airport whose value text, when tapped, runs the callback given to the
 * item. bindViewHolder passes the view data and callback to the holder, which only sets that click
 * listener. Identity rests on the airport's ICAO code.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.CardTextBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportInhouseItem(
    private val data: AirportInhouseViewData,
    private val onShowAllClick: () -> Unit
) : AbstractFlexibleItem<AirportInhouseItem.InhouseViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: InhouseViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindShowAll(
            data,
            onShowAllClick
        )
    }

    override fun getLayoutRes() = LayoutIds.cardText

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): InhouseViewHolder = InhouseViewHolder(view, adapter)

    /**
     * The fragment in the view data and the click callback are not compared, so two items for the
     * same ICAO code are equal whatever else they carry.
     */
    override fun equals(other: Any?) = if (other is AirportInhouseItem) {
        data.airport.icao == other.data.airport.icao
    } else {
        false
    }

    // The class is part of the hash: the list's adapter uses the hash as the item's stable id,
    // and the other cards of the same airport must not share it.
    override fun hashCode() = 31 * javaClass.hashCode() + data.airport.icao.hashCode()

    data class AirportInhouseViewData(
        val airport: Airport,
        val fragment: Fragment
    )

    class InhouseViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = CardTextBinding.bind(view)

        fun bindShowAll(
            data: AirportInhouseViewData,
            onShowAllClick: () -> Unit
        ) {
            // The listener is replaced on every bind, so a recycled holder calls the callback of
            // the item it now shows.
            binding.valueText.setOnClickListener { onShowAllClick() }
        }
    }
}
