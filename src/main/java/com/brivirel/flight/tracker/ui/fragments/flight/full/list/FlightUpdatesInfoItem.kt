/*
 * Shows a flight's update actions as one list row whose nested list is cut to the first three
 * entries until the user expands it. The item holds fixed view data and passes it to its holder on
 * each bind. The holder copies the actions into its own list. Every refresh then rebuilds the
 * toggle button and the nested adapter's contents from that list and the button's selected flag.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.databinding.ItemFlightUpdatesInfoBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates.FlightUpdatesAdapter
import com.brivirel.ktandroid.replaceAll

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Equality and hash follow only the wrapped view data, so two items built from equal action lists
 * compare equal whatever logger they carry.
 */
class FlightUpdatesInfoItem(private val data: UpdatesViewData, private val logger: AppEventLogger) :
    AbstractFlexibleItem<FlightUpdatesInfoItem.ViewHolder>() {

    companion object {
        @JvmField
        val TYPE_ID = R.layout.item_flight_updates_info
    }

    data class UpdatesViewData(
        val actions: List<FlightAction>
    )

    override fun equals(other: Any?): Boolean {
        if (other is FlightUpdatesInfoItem) {
            return data == other.data
        }
        return false
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter, logger)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindData(data.actions)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_flight_updates_info
    }

    class ViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        private val logger: AppEventLogger
    ) :
        FlexibleViewHolder(view, adapter) {

        /**
         * This is the holder's own copy of the last bound actions. update reads only this list, so
         * it must be refilled before update runs.
         */
        private val data = mutableListOf<FlightAction>()

        private val adapter by lazy {
            FlightUpdatesAdapter()
        }

        private val binding = ItemFlightUpdatesInfoBinding.bind(view)

        init {
            // The constructor parameter shadows the property here, so the lazy adapter is referenced explicitly
            binding.updatesList.adapter = this.adapter
            // This runs before any bind, so the first update sees an empty list: the button is
            // hidden and the nested list receives nothing.
            initShowAllButton()
        }

            private fun initShowAllButton() = binding.showAllButton.apply {
                setOnClickListener {
                    // The selected flag is the expanded state. It lives on the button and bindData
                    // does not reset it, so a rebound holder keeps whichever mode was last chosen.
                    isSelected = !isSelected
                    // This logs the inverse of the new state, for example true when this click has
                    // just collapsed the list.
                    logger.logFlightUpdateInteraction(!isSelected)
                    update()
                }
                update()
            }

        private fun update() {
            updateShowAllButton()
            updateList()
        }

        private fun updateShowAllButton() {
            // Three or fewer actions fit without trimming, so no toggle is shown. With four or
            // more, the label names what the next click will do: hide when expanded, show all when
            // collapsed.
            if (data.size <= 3) {
                binding.showAllButton.visibility = View.GONE
            } else {
                binding.showAllButton.visibility = View.VISIBLE
                binding.showAllButton.text =
                    if (binding.showAllButton.isSelected) binding.showAllButton.context.getText(R.string.flight_updates_hide) else binding.showAllButton.context.getText(R.string.flight_updates_show_all)
            }
        }

        private fun updateList() {
            if (binding.showAllButton.isSelected) {
                adapter.updateData(data)
            } else {
                // In the collapsed view with 5 actions, only the first 3 reach the adapter. take
                // returns the whole list when it holds fewer than 3.
                adapter.updateData(data.take(3))
            }
        }

        fun bindData(actions: List<FlightAction>) {
            // The list is refilled first so that the button and the nested list both see the new
            // actions.
            data.replaceAll(actions)
            update()
        }
    }
}
