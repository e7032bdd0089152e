/*
 * Supplies a clickable footer row for a FlexibleAdapter list. The adapter inflates the footer
 * layout and asks this item for a ViewHolder. On each bind, the item passes its stored callback to
 * the holder, which attaches it to the description text view.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import kotlinx.android.extensions.LayoutContainer

class HistoryFooterItem(
    private val onClickCallback: () -> (Unit)
) : AbstractFlexibleItem<HistoryFooterItem.ViewHolder>() {

    /**
     * Delegates to the superclass, keeping the hash consistent with the identity-based equals
     * below.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Identity equality: two footer instances never compare equal, even with the same callback.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun getLayoutRes() = R.layout.item_my_flight_history_footer

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(onClickCallback)
    }

    class ViewHolder(
        override val containerView: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(containerView, adapter), LayoutContainer {

        fun bind(onClickCallback: () -> (Unit)) {
            // The safe call leaves the row unclickable if the layout lacks this id. Rebinding a
            // recycled holder replaces the previous listener.
            containerView.findViewById<TextView>(R.id.description)
                ?.setOnClickListener { onClickCallback() }
        }

    }
}
