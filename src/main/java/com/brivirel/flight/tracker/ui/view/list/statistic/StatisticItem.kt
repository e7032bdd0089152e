/*
 * A FlexibleAdapter list item that shows a statistics card. The item holds a StatisticsViewConfig,
 * and each bind passes it through the view holder to the card's StatisticsView, which renders it.
 * Equality and hash code depend only on the config's data.
 */
package com.brivirel.flight.tracker.ui.view.list.statistic

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.StatisticsCardBinding
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsViewConfig
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class StatisticItem(private val config: StatisticsViewConfig) : AbstractFlexibleItem<StatisticItem.StatisticViewHolder>() {

    companion object {

        const val SPAN_COUNT = 8
        val LAYOUT_ID = LayoutIds.item_statistic
    }

    /**
     * Only the data is compared, so items with different titles, subtitles or callbacks but equal
     * data count as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is StatisticItem) {
            config.data == other.config.data
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return config.data.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Payloads are ignored, so every bind pushes the whole config and re-renders the card.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: StatisticViewHolder, position: Int, payloads: MutableList<Any?>?) {
        holder.bind(config)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): StatisticViewHolder {
        return StatisticViewHolder(view, adapter)
    }

    class StatisticViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private val binding = StatisticsCardBinding.bind(view)

        fun bind(config: StatisticsViewConfig) {
            with(binding) {
                statisticsView.setConfig(config)
            }
        }
    }
}
