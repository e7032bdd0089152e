/*
 * Renders one row of a settings change list. The item holds a ChangeSettingViewData and a click
 * callback, and when bound it passes that data, plus whether its position is first or last in the
 * adapter, to ChangeSettingViewHolder. The holder fills the two text views and wires the click. It
 * then picks a top, bottom or middle background, margins and padding, so the rows read as one
 * grouped block.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change.list

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.databinding.LinearTwoTextBinding
import eu.davidea.flexibleadapter.b

class ChangeSettingItem(
    private val data: ChangeSettingViewData,
    private val onClick: (ChangeSettingViewData) -> Unit
) : eu.davidea.flexibleadapter.items.a<ChangeSettingItem.ChangeSettingViewHolder>() {

    /**
     * Equality rests only on data.type, so two items with the same SettingType but different name
     * or unit text compare equal; hashCode uses the same field to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChangeSettingItem && data.type == other.data.type
    }

    override fun hashCode(): Int {
        return data.type.hashCode()
    }

    override fun l(): Int = LayoutIds.changeSettingItem

    override fun m(view: View, adapter: b<*>) = ChangeSettingViewHolder(view, adapter)

    override fun o(
        adapter: b<*>,
        holder: ChangeSettingViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // The edge flags come from the adapter's count. With 3 items, position 0 is first, 2 is
        // last and 1 is middle. With a single item, position 0 is both, and the isFirst branch in
        // bind wins.
        holder.bind(data, position == 0, position == adapter.itemCount - 1, onClick)
    }

    class ChangeSettingViewHolder(
        view: View,
        adapter: b<*>
    ) : eu.davidea.viewholders.b(view, adapter) {

        private val binding = LinearTwoTextBinding.bind(view)

        fun bind(
            data: ChangeSettingViewData,
            isFirst: Boolean,
            isLast: Boolean,
            onClick: (ChangeSettingViewData) -> Unit
        ) {
            binding.firstText.text = itemView.context.getString(data.nameRes)
            binding.secondText.text = data.unit

            // The listener is replaced on every bind, so a click reports the data from the latest
            // bind only.
            binding.listLayout.setOnClickListener {
                onClick(data)
            }

            // Each branch sets both margins, the background and the padding, so a holder bound
            // earlier for an edge row keeps no edge values when it is bound for another position.
            if (isFirst) {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .bottomMargin = 0
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .topMargin = itemView.context.resources.getDimension(TrackerDimens.listEdgeMargin).toInt()
                binding.root.background =
                    AppCompatResources.b(itemView.context, TrackerDrawables.bgListItemTop)
                binding.listLayout.setPadding(
                    binding.root.paddingLeft,
                    itemView.context.resources.getDimension(TrackerDimens.listEdgePadding).toInt(),
                    binding.root.paddingRight,
                    binding.root.paddingBottom
                )
            } else if (isLast) {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .topMargin = 0
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .bottomMargin = itemView.context.resources.getDimension(TrackerDimens.listEdgeMargin).toInt()
                binding.root.background =
                    AppCompatResources.b(itemView.context, TrackerDrawables.bgListItemBottom)
                binding.listLayout.setPadding(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    itemView.context.resources.getDimension(TrackerDimens.listEdgePadding).toInt()
                )
            } else {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { topMargin = 0; bottomMargin = 0 }
                binding.root.background =
                    AppCompatResources.b(itemView.context, TrackerDrawables.bgListItemMiddle)
                binding.listLayout.setPadding(0, 0, 0, 0)
            }
        }
    }

}
