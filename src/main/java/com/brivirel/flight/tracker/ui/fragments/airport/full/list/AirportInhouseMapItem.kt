/*
 * Shows a map of one airport and a venue as a row in a FlexibleAdapter list, with a button that
 * opens the full map. bindViewHolder passes the view data, the map listener and the show-all
 * callback to ViewHolder.bind. The holder feeds airport, venue, fragment and listener to
 * AirportMapView and then wires the button. The item holds a Fragment reference in its view data
 * for as long as the item exists.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.ItemAirportInhouseMapBinding
import com.brivirel.flight.tracker.ui.fragments.airport.full.view.AirportMapView
import com.torreria.feeds.VenueEntity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportInhouseMapItem(
    private val data: AirportInhouseViewData,
    private val listener: AirportMapView.Listener,
    private val onShowAllClick: () -> Unit
) : AbstractFlexibleItem<AirportInhouseMapItem.ViewHolder>() {
    /**
     * Bundles the airport, venue and fragment that AirportMapView.bindData takes in a single call.
     */
    data class AirportInhouseViewData(
        val airport: Airport,
        val venue: VenueEntity,
        val fragment: Fragment
    )
    /**
     * Only the ICAO code decides equality and hashCode. Items with a different venue, fragment,
     * listener or callback still count as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AirportInhouseMapItem) {
            return data.airport.icao == other.data.airport.icao
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return data.airport.icao.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.item_airport_inhouse_map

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
        holder.bind(data, listener, onShowAllClick)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = ItemAirportInhouseMapBinding.bind(view)

        fun bind(
            data: AirportInhouseViewData,
            listener: AirportMapView.Listener,
            onShowAllClick: () -> Unit
        ) {
            binding.airportMapView.bindData(data.airport, data.venue, data.fragment, listener)
            // The click listener is set again on every bind, so a reused holder always runs the
            // callback of the item bound last.
            binding.mapShowAllButton.setOnClickListener {
                onShowAllClick()
            }
        }
    }
}
