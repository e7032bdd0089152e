/*
 * A list card that shows an airline's delay index in a shared statistics view. bind builds one
 * configuration from the item's data and hands it to that view, which does all the drawing. Items
 * are equal when their delay index values are equal, and the hash code is taken from that same
 * value so the two stay consistent.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.databinding.StatisticsSummaryBinding
import com.brivirel.flight.tracker.ui.view.statistics.DelayDirection
import com.brivirel.flight.tracker.ui.view.statistics.ShowAllButtonConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsTabsConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsViewConfig
import com.brivirel.flight.tracker.ui.view.statistics.data.DelayIndexViewData
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DelayItem(private val delay: AirlineDelayIndex) : AbstractFlexibleItem<DelayItem.DelayViewHolder>() {

    class DelayViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        FlexibleViewHolder(view, adapter) {
        private val binding = StatisticsSummaryBinding.bind(view)

        fun bind(delay: AirlineDelayIndex) {

            binding.statisticsView.apply {
                // Uses only the 30-day departure and arrival figures. The title is passed as a
                // resource id, while the description is resolved to text here. The show-all button
                // is turned off and the Departures tab starts selected. The trailing lambda
                // returns true for every input.
                setConfig(
                    StatisticsViewConfig(
                        DelayIndexViewData(delay.departures.days30, delay.arrivals.days30),
                        StringRes2.delayIndexTitle,
                        itemView.context.getString(StringRes2.delayIndexDescription),
                        ShowAllButtonConfig(isShowButton = false),
                        StatisticsTabsConfig(initialSelectedTab = DelayDirection.Departures) { true })
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is DelayItem -> delay == other.delay
            else -> false
        }
    }

    override fun hashCode(): Int {
        return delay.hashCode()
    }

    override fun getLayoutRes(): Int = LayoutIds.airlineDelayItem

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: DelayViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(delay)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): DelayViewHolder {
        return DelayViewHolder(view, adapter)
    }

}
