/*
 * Draws one card in an airport screen list that shows either departures or arrivals: a title, up
 * to three flights in a nested list, and a button that opens the full list. FlexibleAdapter
 * inflates the row through getLayoutRes and createViewHolder. bindViewHolder then passes the
 * item's data and both callbacks to ViewHolder.bind. The flight-row click listener goes to the
 * nested adapter unchanged, and the show-more callback goes to the button.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.date
import com.brivirel.flight.tracker.databinding.ItemAirportFlightsListBinding
import com.brivirel.flight.tracker.ui.view.flights.data.FlightInfoDataItem
import com.brivirel.flight.tracker.ui.view.flights.list.FlightsAdapter
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.ui.view.list.PaddingDivider
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirportFlightsListItem(
    private val data: AirportFlightsListViewData,
    private val clickListener: ItemClickListener<FlightInfoDataItem>,
    private val onShowMoreClick: () -> Unit
) : AbstractFlexibleItem<AirportFlightsListItem.ViewHolder>() {
    data class AirportFlightsListViewData(
        val flights: List<FlightInfoDataItem>,
        val isDeparture: Boolean
    )

    /**
     * Equality and hashCode both use the data class. Two items match only when their flight lists
     * are equal element by element and the direction flag is the same. The callbacks play no part
     * in equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AirportFlightsListItem) {
            return data == other.data
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.item_airport_flights_list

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
        holder.bind(data, clickListener, onShowMoreClick)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = ItemAirportFlightsListBinding.bind(view)
        fun bind(
            data: AirportFlightsListViewData,
            clickListener: ItemClickListener<FlightInfoDataItem>,
            onShowMoreClick: () -> Unit
        ) {
            // RecyclerView reuses view holders, so without this check every rebind would add one
            // more divider to the nested list.
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(PaddingDivider(itemView.context))
            }
            // The direction flag picks the title and is also passed to the date extension when
            // sorting.
            if (data.isDeparture) {
                binding.title.text = itemView.context.getString(R.string.departures_title)
            } else {
                binding.title.text = itemView.context.getString(R.string.arrivals_title)
            }

            // Flights are sorted by what the date extension returns for the current direction,
            // then cut to three. With five flights, only the first three after sorting are shown;
            // with an empty list, none are. Each bind creates a new FlightsAdapter that replaces
            // the old one.
            binding.list.adapter = FlightsAdapter(data.flights.sortedBy { it.flight.flight.date(data.isDeparture) }.take(3), data.isDeparture, clickListener)
            binding.moreFlightButton.setOnClickListener {
                onShowMoreClick()
            }

        }

    }

}
