/*
 * Shows an airline's 30-day departure and arrival delay indices as one row in a FlexibleAdapter
 * list. The item wraps an AirlineDelayIndex and uses only that value for equality and hashing. On
 * binding, it hands the value to its holder, which builds a statistics view config. That config
 * has the departures tab preferred first, a layout preference lambda that always returns true, and
 * false passed to ShowAllButtonConfig.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.AirlineDelayIndex
import com.brivirel.flight.tracker.databinding.ItemAirlineDelayIndexBinding
import com.brivirel.flight.tracker.ui.view.statistics.ShowAllButtonConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsTab
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsTabsConfig
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsViewConfig
import com.brivirel.flight.tracker.ui.view.statistics.data.DelayIndexViewData
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AirlineDelayIndexItem(
    private val delay: AirlineDelayIndex
) : AbstractFlexibleItem<AirlineDelayIndexItem.ViewHolder>() {

    /**
     * Equality and hashCode both rest only on the wrapped delay data, so items built from equal
     * AirlineDelayIndex values count as the same row for the adapter.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AirlineDelayIndexItem) {
            delay == other.delay
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return delay.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.item_airline_delay_index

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
        // Position and payloads are ignored, so every bind redraws the whole row from the delay
        // data.
        holder.bind(delay)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        /**
         * The binding is resolved once per holder and reused each time the recycled row is bound
         * again.
         */
        private val binding = ItemAirlineDelayIndexBinding.bind(view)

        fun bind(delay: AirlineDelayIndex) {
            // Only the days30 fields of departures and arrivals reach the view. The title goes in
            // as a resource id, while the subtitle is resolved to a string first from the holder's
            // context.
            binding.statisticsView.bind(
                StatisticsViewConfig(
                    DelayIndexViewData(
                        delay.departures.days30,
                        delay.arrivals.days30
                    ),
                    titleRes = R.string.airline_stats_title,
                    subtitleRes = itemView.context.getString(R.string.airline_stats_subtitle),
                    tabsConfig = StatisticsTabsConfig(
                        preferFirstTab = StatisticsTab.Departures,
                        preferOnLayout = { true }
                    ),
                    showAllButtonConfig = ShowAllButtonConfig(false)
                )
            )
        }
    }
}
