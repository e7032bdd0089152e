/*
 * Builds one swipe-to-delete row of the traveller checklist for a FlexibleAdapter list. Each item
 * holds its checklist data, a shared ViewBinderHelper and a listener, and bindViewHolder hands all
 * three to the ViewHolder. The ViewHolder shows the checked state, fills in the text, styles the
 * first row differently and sends taps on the content and the delete area to the listener. Item
 * identity rests only on the checklist item's id.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.list

import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfoData
import com.brivirel.flight.tracker.databinding.ItemTravellerChecklistItemBinding
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class TravellerChecklistItemItem(
    private val helper: ViewBinderHelper,
    private val data: TravellerChecklistInfoData,
    private val listener: Listener
) : AbstractFlexibleItem<TravellerChecklistItemItem.ViewHolder>() {

    interface Listener {
        fun onClick(data: TravellerChecklistInfoData)
        fun onDelete(data: TravellerChecklistInfoData)
    }

    /**
     * Items with the same checklist item id are equal even if their checked date or text differ,
     * so an entry that was just ticked still counts as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return other is TravellerChecklistItemItem &&
                data.item.id == other.data.item.id
    }

    /**
     * Hashes the same id that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = data.item.id.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_traveller_checklist_item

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
        // isTop is true only for adapter position 0, so only the first row gets the top styling.
        holder.bind(helper, data, position == 0, listener)
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(view, adapter) {

        private val binding = ItemTravellerChecklistItemBinding.bind(view)

        init {
            // Makes the description at least as wide as the whole screen in pixels, using the
            // system display metrics rather than the parent's width.
            binding.description.minimumWidth = Resources.getSystem().displayMetrics.widthPixels
        }

        fun bind(
            helper: ViewBinderHelper,
            data: TravellerChecklistInfoData,
            isTop: Boolean,
            listener: Listener
        ) {
            // Keys the swipe state by the id as a string, so the helper keeps each row's open or
            // closed state apart across recycled views.
            helper.bind(binding.swipeLayout as SwipeRevealLayout, data.item.id.toString())
            binding.checkImage.isSelected = data.checkedDate != null
            // A non-null checked date marks the entry as done, which strikes the text through and
            // switches it to the secondary color.
            if (data.checkedDate != null) {
                binding.description.paintFlags =
                    binding.description.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.description.setTextColor(
                    itemView.context.getColorCompat(R.color.secondText)
                )
            } else {
                // Clears only the strike-through bit and keeps the other paint flags; a recycled
                // view may still carry it from a checked row.
                binding.description.paintFlags =
                    binding.description.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.description.setTextColor(
                    itemView.context.getColorCompat(R.color.mainText)
                )
            }
            // Default items hold the name of a string resource instead of the text itself
            binding.description.text = if (data.item.isDefault) {
                // If no string of that name exists, getIdentifier returns 0 and getString then
                // throws.
                itemView.context.getString(
                    itemView.context.resources.getIdentifier(
                        data.item.description,
                        "string",
                        itemView.context.packageName
                    )
                )
            } else {
                data.item.description
            }
            val context = itemView.context
            // RecyclerView's LayoutParams extends MarginLayoutParams, so the cast holds and the
            // margin is changed on the existing params.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (isTop) {
                params.topMargin = context.resources.getDimension(R.dimen.margin_std).toInt()
                binding.root.background =
                    context.getDrawableCompat(R.drawable.traveller_checklist_top_item_background)
                binding.mainContent.background =
                    context.getDrawableCompat(R.drawable.traveller_checklist_top_item_background)
                binding.deleteIcon.background =
                    context.getDrawableCompat(R.drawable.traveller_checklist_delete_background)
            } else {
                // Other rows reset the margin and backgrounds to plain colors, undoing any top
                // styling a recycled view still has.
                params.topMargin = 0
                binding.root.setBackgroundColor(
                    context.getColorCompat(android.R.color.white)
                )
                binding.mainContent.setBackgroundColor(
                    context.getColorCompat(android.R.color.white)
                )
                binding.deleteIcon.setBackgroundColor(
                    context.getColorCompat(R.color.deleteBackground)
                )
            }
            // Listeners are set again on every bind so that they capture this row's data and not
            // the data the view showed before.
            binding.mainContent.setOnClickListener {
                listener.onClick(data)
            }
            binding.deleteContent.setOnClickListener {
                listener.onDelete(data)
            }
        }
    }
}
