/*
 * Builds a header row for a flexible-adapter list that shows or hides an all-arrivals label and
 * forwards taps on its secondary text to a callback. The item passes both constructor values to
 * its view holder on every bind, and the holder reuses the layout binding created once per view.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.list

import android.view.View
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.ItemHeaderBinding
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

internal class AllArrivalFlightsItem(
    private val showAllArrivals: Boolean,
    private val onClickCallback: () -> Unit
) : AbstractFlexibleItem<AllArrivalFlightsItem.AllArrivalFlightsViewHolder>() {

    override fun getLayoutRes() = LayoutIds.itemAllArrivalFlights

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = AllArrivalFlightsViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AllArrivalFlightsViewHolder,
        pos: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(showAllArrivals, onClickCallback)
    }

    /**
     * The default hash pairs with the identity equals below, keeping the two consistent.
     */
    override fun hashCode() = super.hashCode()

    /**
     * Equality is by identity, so two header instances with the same flag still count as different
     * items.
     */
    override fun equals(other: Any?) = this === other

    internal class AllArrivalFlightsViewHolder(
        containerView: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(containerView, adapter) {
        /**
         * Created once per holder; bind only changes the state of these views.
         */
        private val binding: ItemHeaderBinding = ItemHeaderBinding.bind(containerView)

        fun bind(showAllArrivals: Boolean, onClickCallback: () -> Unit) {
            val allArrivalFlightsText = binding.allArrivalFlightsText
            // Both branches set visibility because a reused holder would otherwise keep the
            // previous row's label state.
            if (showAllArrivals) {
                allArrivalFlightsText.show()
            } else {
                allArrivalFlightsText.hide()
            }

            // Setting the listener replaces any earlier one, so a reused holder invokes only the
            // latest callback.
            binding.secondaryText.setOnClickListener { onClickCallback() }
        }
    }
}
