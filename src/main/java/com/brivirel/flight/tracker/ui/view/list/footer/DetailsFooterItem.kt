/*
 * Supplies a FlexibleAdapter list item that inflates the footer layout and sets its footer view's
 * bottom margin from a dimension resource chosen by the caller. That resource id is the item's
 * only state and drives equality, hashing and each bind.
 */
package com.brivirel.flight.tracker.ui.view.list.footer

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ItemDetailsFooterBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsFooterItem(
    private val bottomMarginRes: Int
) : AbstractFlexibleItem<DetailsFooterItem.ViewHolder>() {
    /**
     * Two footers built with the same resource id count as the same item when the adapter compares
     * list contents.
     */
    override fun equals(other: Any?): Boolean =
        other is DetailsFooterItem && bottomMarginRes == other.bottomMarginRes

    override fun hashCode(): Int = bottomMarginRes

    override fun getLayoutRes(): Int = R.layout.item_details_footer

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(bottomMarginRes)
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {
        private val binding = ItemDetailsFooterBinding.bind(view)

        /**
         * getDimension returns pixels as a float and toInt truncates, so 12.75 px gives a 12 px
         * margin; the cast needs MarginLayoutParams from the parent, and reassigning layoutParams
         * lays the view out again.
         */
        fun bind(bottomMarginRes: Int) = binding.run {
            footer.layoutParams = (footer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = itemView.context.resources.getDimension(bottomMarginRes).toInt()
            }
        }
    }
}
