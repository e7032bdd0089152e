/*
 * Wraps a StatisticsViewConfig as a FlexibleAdapter list item whose holder hands the whole config
 * to the statistics view in its layout on every bind. Identity rests on config.data alone, and the
 * layout resource, exposed as TYPE_ID, also serves FlexibleAdapter as the view type.
 */
package com.brivirel.flight.tracker.ui.view.list.statistic

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ItemStatisticsInfoBinding
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsViewConfig

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class StatisticsInfoItem(
    private val config: StatisticsViewConfig
) : AbstractFlexibleItem<StatisticsInfoItem.ViewHolder>() {

    /**
     * Configs that differ in anything but data still compare equal here, so the adapter treats
     * them as one item.
     */
    override fun equals(other: Any?): Boolean {
        if (other is StatisticsInfoItem) {
            return config.data == other.config.data
        }
        return false
    }

    override fun hashCode(): Int {
        return config.data.hashCode()
    }

    override fun getLayoutRes(): Int = TYPE_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    /**
     * Payloads are ignored, so partial updates also rebind the full config.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(config)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = ItemStatisticsInfoBinding.bind(itemView)

        fun bind(config: StatisticsViewConfig) {
            binding.statistics.bind(config)
        }
    }

    companion object {
        /**
         * Being const, the id can be read without an instance of this item.
         */
        const val TYPE_ID = R.layout.item_statistics_info
    }
}
