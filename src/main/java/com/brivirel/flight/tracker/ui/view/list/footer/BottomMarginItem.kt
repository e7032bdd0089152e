/*
 * Renders a footer row from the footer layout and sets its text view's bottom margin from a
 * dimension resource. The item creates its view holder from the layout, and on each bind the
 * holder reads the dimension in pixels and writes it into the text view's margin params.
 */
package com.brivirel.flight.tracker.ui.view.list.footer

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.TextViewBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class BottomMarginItem(@DimenRes private val bottomMarginRes: Int) : AbstractFlexibleItem<BottomMarginItem.BottomMarginViewHolder>() {

    /**
     * Two footers are equal when they use the same dimension resource, so the adapter treats them
     * as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return other is BottomMarginItem && bottomMarginRes == other.bottomMarginRes
    }

    override fun hashCode(): Int {
        return bottomMarginRes
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.item_footer
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: BottomMarginViewHolder, position: Int, payloads: MutableList<Any?>?) {
        holder.setBottomMargin(bottomMarginRes)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): BottomMarginViewHolder {
        return BottomMarginViewHolder(view, adapter)
    }

    class BottomMarginViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private val binding = TextViewBinding.bind(view)

        fun setBottomMargin(@DimenRes dimenRes: Int) {
            with(binding) {
                with(textView) {
                    // The cast requires the text view's parent to give it margin layout params.
                    // Setting them back asks for a new layout that applies the margin.
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = itemView.context.resources.getDimension(dimenRes).toInt()
                    setLayoutParams(layoutParams)
                }
            }
        }
    }
}
