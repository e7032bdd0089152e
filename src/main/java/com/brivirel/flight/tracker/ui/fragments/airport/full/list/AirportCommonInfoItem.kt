/*
 * Describes one airport row for a FlexibleAdapter list, showing the airport's IATA code, name and
 * location text. The adapter creates the ViewHolder from the item's layout and then calls
 * bindViewHolder, which passes the stored Airport to the holder to fill its views. Items compare
 * equal by ICAO code, so two items built for the same airport count as the same row.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemAirportCommonInfoBinding
import com.brivirel.flight.tracker.util.ui.airportLocation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportCommonInfoItem(
    private val airport: Airport
): AbstractFlexibleItem<AirportCommonInfoItem.ViewHolder>() {

    /**
     * Only the ICAO code is compared, so items with the same ICAO are equal even if the other
     * Airport fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AirportCommonInfoItem) {
            return airport.icao == other.airport.icao
        }
        return false
    }

    /**
     * Hashes the same ICAO field that equals compares, so equal items get equal hash codes.
     */
    override fun hashCode(): Int = airport.icao.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindData(airport)
    }

    override fun getLayoutRes(): Int = R.layout.item_airport_common_info

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder(view, adapter) {

        private val binding: ItemAirportCommonInfoBinding = ItemAirportCommonInfoBinding.bind(view)

        fun bindData(airport: Airport) = with(binding) {
            // Any null field shows the shared dash string instead of an empty view.
            airportCode.text = airport.iata ?: itemView.context.getText(R.string.dash)
            airportName.text = airport.name ?: itemView.context.getText(R.string.dash)
            airportAddress.text = airport.airportLocation ?: itemView.context.getText(R.string.dash)
        }
    }

}
