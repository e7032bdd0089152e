/*
 * Shows an airport as a card with three texts: its code, its name and its location. bindViewHolder
 * hands the airport to the holder, which fills the views through CardThreeTextBinding. Items are
 * matched by ICAO code.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.CardThreeTextBinding
import com.brivirel.flight.tracker.util.ui.airportLocation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportItem(
    private val airport: Airport,
) : AbstractFlexibleItem<AirportItem.AirportViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AirportViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(airport)
    }

    override fun getLayoutRes() = LayoutIds.cardThreeText

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): AirportViewHolder = AirportViewHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        return if (other is AirportItem) {
            airport.icao == other.airport.icao
        } else {
            false
        }
    }

    /**
     * The hash uses the same ICAO code as equals, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        return airport.icao.hashCode()
    }

    class AirportViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = CardThreeTextBinding.bind(view)

        /**
         * A null name or location falls back to the notAvailable string, so a recycled holder
         * never keeps the previous airport's text; the code is written as it is.
         */
        fun bind(airport: Airport) = with(binding) {
            valueText.text = airport.airportCode
            captionText.text = airport.name ?: itemView.context.getText(StringRes2.notAvailable)
            titleText.text = airport.airportLocation ?: itemView.context.getText(StringRes2.notAvailable)
        }
    }
}
