/*
 * Shows up to three upcoming flights of an airport, either departures or arrivals, as a card
 * holding its own nested list. bindViewHolder passes the view data, the row listener and the
 * show-more callback to the holder. The holder sets the title, builds a new FlightAdapter from the
 * filtered and sorted flights, and wires the title click. Flights are picked and ordered by the
 * time pickTime returns for the card's direction, through FlightTimeComparator.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.pickTime
import com.brivirel.flight.tracker.databinding.CardRecyclerBinding2
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.ui.view.flights.list.FlightAdapter
import com.brivirel.flight.tracker.ui.view.list.DividerDecoration
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.threeten.bp.ZonedDateTime

class AirportFlightsItem(
    private val data: AirportFlightsListViewData,
    private val clickListener: ListItemBinder<FlightItem>,
    private val onShowMoreClick: () -> Unit
) : AbstractFlexibleItem<AirportFlightsItem.FlightsViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlightsViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindFlights(
            data,
            clickListener,
            onShowMoreClick
        )
    }

    override fun getLayoutRes() = LayoutIds.cardRecycler2

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlightsViewHolder = FlightsViewHolder(view, adapter)

    /**
     * Only the view data takes part in equality and the hash, not the listener or callback, so
     * items rebuilt with new lambdas but the same flights count as equal.
     */
    override fun equals(other: Any?) = if (other is AirportFlightsItem) {
        data == other.data
    } else {
        false
    }

    override fun hashCode() = data.hashCode()

    data class AirportFlightsListViewData(
        val flights: List<FlightItem>,
        val isDeparture: Boolean
    )

    class FlightsViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = CardRecyclerBinding2.bind(view)

        fun bindFlights(
            data: AirportFlightsListViewData,
            clickListener: ListItemBinder<FlightItem>,
            onShowMoreClick: () -> Unit
        ) = with(binding) {
            // Holders are recycled, so the divider is added only on the first bind; without the
            // check each rebind would stack another decoration.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(DividerDecoration(itemView.context))
            }

            if (data.isDeparture) {
                valueText.text = itemView.context.getString(StringRes2.departuresTitle)
            } else {
                valueText.text = itemView.context.getString(StringRes2.arrivalsTitle)
            }
            // One instant is read before filtering, so every flight is measured against the same
            // now. Flights with no time for this direction, or whose time is not after now, are
            // dropped; the rest are sorted earliest first and cut to three.
            val now = ZonedDateTime.now()
            recyclerView.adapter = FlightAdapter(
                data = data.flights.filter {
                    val estimatedTimeOrNull = it.flightData.flight.pickTime(data.isDeparture)
                    estimatedTimeOrNull != null && estimatedTimeOrNull.isAfter(now)
                }.sortedWith(FlightTimeComparator(data)).take(3),
                // The row's isDepartures mode shows departure times and destinations, which is what
                // the departures card needs.
                isDepartures = data.isDeparture,
                listener = clickListener
            )

            titleText.setOnClickListener { onShowMoreClick() }
        }

        class FlightTimeComparator(private val data: AirportFlightsListViewData) : Comparator<FlightItem> {
            override fun compare(o1: FlightItem, o2: FlightItem): Int {
                // A missing time maps to Long.MAX_VALUE, so such flights sort last; the filter
                // above removes them anyway, but the comparator does not rely on that.
                val time1 = o1.flightData.flight.pickTime(data.isDeparture)?.toEpochSecond() ?: Long.MAX_VALUE
                val time2 = o2.flightData.flight.pickTime(data.isDeparture)?.toEpochSecond() ?: Long.MAX_VALUE
                return time1.compareTo(time2)
            }
        }
    }
}
