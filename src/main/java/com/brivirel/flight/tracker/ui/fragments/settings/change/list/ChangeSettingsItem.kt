/*
 * FlexibleAdapter list item for one setting choice. It binds a ChangeSettingViewData to the
 * item_settings_change layout and forwards clicks on the content view to the caller's onClick.
 * Identity is the data's type, so the adapter treats two items with the same type as one. On each
 * bind the position decides the look. The first row gets the top background and a large top
 * margin, and the last gets the bottom background and a large bottom margin. All other rows get
 * the middle background with no margins, so the rows stack into one group.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ItemSettingsChangeBinding
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChangeSettingsItem(
        private val data: ChangeSettingViewData,
        private val onClick: (ChangeSettingViewData) -> Unit
) : AbstractFlexibleItem<ChangeSettingsItem.ViewHolder>() {

    /**
     * Equality uses only data.type, matching hashCode, so two items that differ only in name or
     * unit compare equal.
     */
    override fun equals(other: Any?): Boolean =
            other is ChangeSettingsItem && data.type == other.data.type

    override fun hashCode(): Int = data.type.hashCode()

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        // The header and footer flags come from the position. In a list of 3, position 0 is the
        // header, 2 is the footer and 1 is a middle row. A single-item list is both, and the when
        // picks the header case.
        holder.bind(data, position == 0, position == adapter.itemCount - 1, onClick)
    }

    override fun getLayoutRes(): Int = R.layout.item_settings_change

    class ViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        private val binding = ItemSettingsChangeBinding.bind(view)

        fun bind(
                data: ChangeSettingViewData,
                isHeader: Boolean,
                isFooter: Boolean,
                onClick: (ChangeSettingViewData) -> Unit
        ) {
            binding.name.text = itemView.context.getString(data.nameRes)
            binding.units.text = data.unit
            binding.content.setOnClickListener { onClick(data) }

            when {
                // Every branch resets both margins and the content padding, because a recycled
                // holder may keep the layout params and padding of the row it bound last.
                isHeader -> {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            itemView.context.resources.getDimension(R.dimen.margin_large).toInt()
                    binding.root.background = itemView.context.getDrawableCompat(R.drawable.settings_change_top_item_background)
                    // The content's top padding becomes the standard margin, while the other sides
                    // copy the root view's padding.
                    binding.content.setPadding(
                            binding.root.paddingLeft,
                            itemView.context.resources.getDimension(R.dimen.margin_std).toInt(),
                            binding.root.paddingRight,
                            binding.root.paddingBottom
                    )
                }
                isFooter -> {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            itemView.context.resources.getDimension(R.dimen.margin_large).toInt()
                    binding.root.background = itemView.context.getDrawableCompat(R.drawable.settings_change_bottom_item_background)
                    binding.content.setPadding(
                            binding.root.paddingLeft,
                            binding.root.paddingTop,
                            binding.root.paddingRight,
                            itemView.context.resources.getDimension(R.dimen.margin_std).toInt()
                    )
                }
                else -> {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                    binding.root.background = itemView.context.getDrawableCompat(R.drawable.settings_change_middle_item_background)
                    // Middle rows drop all content padding, so only the header and footer get
                    // extra inner space.
                    binding.content.setPadding(
                            0,
                            0,
                            0,
                            0
                    )
                }
            }
        }
    }
}
