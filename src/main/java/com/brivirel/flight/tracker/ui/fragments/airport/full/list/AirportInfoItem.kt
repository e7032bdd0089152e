/*
 * Shows one airport's general details as a row in a FlexibleAdapter list. The adapter inflates
 * item_airport_info and builds a ViewHolder. On bind, the holder passes the Airport to the
 * airportInfoView in its layout.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemAirportInfoBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportInfoItem(
    private val airport: Airport
) : AbstractFlexibleItem<AirportInfoItem.ViewHolder>() {
    /**
     * Equality rests on the ICAO code alone, and hashCode matches it. Two items with the same code
     * are therefore equal even if other airport fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AirportInfoItem) {
            return airport.icao == other.airport.icao
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return airport.icao.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.item_airport_info

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(airport)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = ItemAirportInfoBinding.bind(view)

        fun bind(
            airport: Airport
        ) {
            // All drawing is handed to the custom view's bindData; the holder keeps no state
            // beyond the binding.
            binding.airportInfoView.bindData(airport)
        }
    }
}
