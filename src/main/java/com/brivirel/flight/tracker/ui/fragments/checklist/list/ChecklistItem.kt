/*
 * Represents one traveller checklist entry as a FlexibleAdapter item that binds into a
 * swipe-reveal row. The adapter creates a ChecklistItemViewHolder for each view it needs and calls
 * bindViewHolder, which passes the item's helper, data and listener to the holder's bind, along
 * with a flag for the first position. bind sets every visual property in both branches of each
 * case, so a recycled view never keeps styling from an earlier entry. Taps on the row's check and
 * delete areas go to the ChecklistItemListener, together with the bound entry.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.list

import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.databinding.SwipeItemBinding
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.chauthai.swipereveallayout.ViewBinderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChecklistItem(
    private val helper: ViewBinderHelper,
    private val data: TravellerChecklistInfo,
    private val listener: ChecklistItemListener
): AbstractFlexibleItem<ChecklistItem.ChecklistItemViewHolder>() {

    /**
     * Equality and hashing use only the entry's item id, so two items with the same id compare
     * equal even when their checked date or text differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ChecklistItem) {
            data.item.id == other.data.item.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return data.item.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.checklistItem
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChecklistItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // isFirst comes from the adapter position at bind time, so only position 0 gets the
        // first-row margin and backgrounds.
        holder.bind(
            helper = helper,
            data = data,
            isFirst = position == 0,
            listener = listener
        )
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChecklistItemViewHolder {
        return ChecklistItemViewHolder(view, adapter)
    }

    class ChecklistItemViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private val binding = SwipeItemBinding.bind(view)

        init {
            // Sets the title's minimum width to the full system display width in pixels, whatever
            // the parent's width is.
            binding.titleView.minimumWidth = Resources.getSystem().displayMetrics.widthPixels
        }

        fun bind(
            helper: ViewBinderHelper,
            data: TravellerChecklistInfo,
            isFirst: Boolean,
            listener: ChecklistItemListener
        ) {
            // Keys the swipe layout by the item id, so the helper tracks open state per entry
            // rather than per recycled view.
            helper.bind(binding.swipeRevealLayout, data.item.id.toString())

            binding.leadingIcon.isSelected = data.checkedDate != null
            if (data.checkedDate != null) {
                // OR adds the strike-through flag and keeps any other paint flags already set.
                binding.titleView.paintFlags =
                    binding.titleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.titleView.setTextColor(itemView.context.getColorCompat(TrackerStrings.checkedTextColor))
            } else {
                // AND with the inverted flag clears only the strike-through flag. This branch is
                // needed because a recycled view may still carry the flag from a checked entry.
                binding.titleView.paintFlags =
                    binding.titleView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.titleView.setTextColor(itemView.context.getColorCompat(TrackerStrings.uncheckedTextColor))
            }

            // For default entries the description holds the name of a string resource, which is
            // looked up in the app package. If no string has that name, getIdentifier returns 0
            // and getString throws. Custom entries show the description text as it is.
            binding.titleView.text = if (data.item.isDefault) {
                val identifier = itemView.context.resources.getIdentifier(
                    /* name = */ data.item.description,
                    /* defType = */ "string",
                    /* defPackage = */ itemView.context.packageName
                )
                itemView.context.getString(identifier)
            } else {
                data.item.description
            }

            // The first row gets a top margin and the first-item backgrounds. Every other row
            // resets the margin to 0 and uses plain colours. The cast relies on RecyclerView's
            // layout params, which extend MarginLayoutParams.
            if (isFirst) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    itemView.context.resources.getDimension(TrackerDimens.firstItemTopMargin).toInt()

                binding.root.background = AppCompatResources.getDrawable(
                    itemView.context,
                    TrackerDrawables.firstItemBackground
                )

                binding.actionContainer.background = AppCompatResources.getDrawable(
                    itemView.context,
                    TrackerDrawables.firstItemBackground
                )

                binding.trailingIcon.background = AppCompatResources.getDrawable(
                    itemView.context,
                    TrackerDrawables.firstItemTrailingBackground
                )
            } else {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

                binding.root.setBackgroundColor(
                    itemView.context.getColorCompat(android.R.color.white)
                )

                binding.actionContainer.setBackgroundColor(
                    itemView.context.getColorCompat(android.R.color.white)
                )

                binding.trailingIcon.setBackgroundColor(
                    itemView.context.getColorCompat(TrackerStrings.trailingIconBackground)
                )
            }

            // Click handlers are replaced on every bind, so they capture the entry shown now and
            // not one from an earlier binding.
            binding.actionContainer.setOnClickListener {
                listener.onCheckClick(data)
            }

            binding.iconContainer.setOnClickListener {
                listener.onDeleteClick(data)
            }
        }
    }

    /**
     * Receives the user's actions on an entry. The item passes the same TravellerChecklistInfo
     * that it bound.
     */
    interface ChecklistItemListener {
        fun onCheckClick(item: TravellerChecklistInfo)

        fun onDeleteClick(item: TravellerChecklistInfo)
    }
}
