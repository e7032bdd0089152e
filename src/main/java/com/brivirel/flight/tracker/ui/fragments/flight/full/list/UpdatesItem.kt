/*
 * Shows a list of FlightAction entries in a card with a show-all/show-less toggle and an optional
 * promo button. UpdatesItem passes its immutable view data to UpdatesViewHolder. The holder owns a
 * single ActionAdapter and its own copy of the actions, which bind replaces before re-rendering.
 * The toggle's expanded state lives in the button's isSelected flag, so it stays with the holder
 * rather than with the data.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightAction
import com.brivirel.flight.tracker.databinding.PromoCardBinding
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.list.updates.ActionAdapter
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class UpdatesItem(
    private val viewData: UpdatesViewData
) : AbstractFlexibleItem<UpdatesItem.UpdatesViewHolder>() {

    companion object {
        fun getViewType() = R.layout.promo_card
    }

    /**
     * Being a data class, equality includes onPromoClickCallback, and lambdas compare by identity.
     * Two items with equal actions but separately created callbacks are therefore not equal.
     */
    data class UpdatesViewData(
        val actions: List<FlightAction>,
        val showPromo: Boolean,
        val isFree: Boolean,
        val onPromoClickCallback: () -> Unit
    )

    override fun equals(other: Any?): Boolean {
        if (other is UpdatesItem) {
            return viewData == other.viewData
        }
        return false
    }

    override fun hashCode(): Int {
        return viewData.hashCode()
    }

    override fun getLayoutRes(): Int {
        return getViewType()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: UpdatesViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(viewData)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): UpdatesViewHolder {
        return UpdatesViewHolder(view, adapter)
    }

    class UpdatesViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        /**
         * The holder's own copy of the actions; it is cleared and refilled on every bind, and
         * refresh reads from it.
         */
        private val items = mutableListOf<FlightAction>()
        private val adapter by lazy { ActionAdapter() }

        private val binding = PromoCardBinding.bind(view)

        /**
         * The items list and binding are declared above this block, so they are ready before it
         * runs. The first refresh then sees an empty list, which hides the toggle and clears the
         * nested list.
         */
        init {
            binding.recyclerView.adapter = this.adapter
            setupToggle()
        }

        private fun setupToggle() {
            binding.showAllButton.apply {
                setOnClickListener {
                    // Flipping the selected flag and then refreshing updates both the button text
                    // and the number of visible rows.
                    isSelected = !isSelected
                    this@UpdatesViewHolder.refresh()
                }
            }
            refresh()
        }

        private fun refresh() {
            updateToggleVisibility()
            updateVisibleItems()
        }

        private fun updateVisibleItems() {
            // When collapsed, only the first three actions are shown; with five actions, three
            // rows appear until the toggle is selected.
            if (binding.showAllButton.isSelected) {
                adapter.updateActions(items)
            } else {
                adapter.updateActions(items.take(3))
            }
        }

        private fun updateToggleVisibility() {
            // With three or fewer actions everything already fits, so the toggle is hidden but its
            // selected flag is left unchanged.
            if (items.size <= 3) {
                binding.showAllButton.hide()
            } else {
                binding.showAllButton.show()
                binding.showAllButton.text = if (binding.showAllButton.isSelected) {
                    binding.showAllButton.context.getText(R.string.flights_flight_show_less)
                } else {
                    binding.showAllButton.context.getText(R.string.flights_flight_show_all)
                }
            }
        }

        /**
         * Bind does not reset the toggle, so a reused holder keeps its expanded or collapsed state
         * for the new data.
         */
        fun bind(data: UpdatesViewData) {
            items.clear()
            items += data.actions
            refresh()
            if (data.showPromo) {
                binding.promoButton.show()
                binding.promoButton.setFree(data.isFree)
                // The listener is set on each bind to the current callback; when the promo is
                // hidden, any earlier listener stays attached.
                binding.promoButton.setOnClickListener { data.onPromoClickCallback.invoke() }
            } else {
                binding.promoButton.hide()
            }
        }
    }
}
