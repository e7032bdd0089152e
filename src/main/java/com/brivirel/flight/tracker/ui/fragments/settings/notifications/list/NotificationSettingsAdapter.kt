/*
 * Builds the list adapter for the notification settings screen. One delegate handles each
 * NotificationListItem subtype: switch rows, titled rows with an optional pro icon, text headers,
 * divider and section-header rows that only inflate a layout, and a footer button. Lists are
 * diffed off the main thread with SettingsDiffCallback. Switch taps are reported through onClick,
 * and a false result puts the switch back. The footer button calls onSurveyClick.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.ButtonRowBinding
import com.brivirel.flight.tracker.databinding.ImageTextLinearBinding
import com.brivirel.flight.tracker.databinding.SwitchRowBinding
import com.brivirel.flight.tracker.databinding.TextViewBinding
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.setTextOrHide
import com.brivirel.flight.tracker.util.ui.show
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * onClick receives the tapped row and the state the switch was just moved to, and returns whether
 * that change is accepted.
 */
class NotificationSettingsAdapter(
    onClick: (SwitcherData, Boolean) -> Boolean,
    onSurveyClick: () -> Unit,
) : AsyncListDifferDelegationAdapter<NotificationListItem>(SettingsDiffCallback()) {

    /**
     * The delegates manager routes each item to the delegate whose generic type matches the item's
     * class, so each subtype needs exactly one delegate here.
     */
    init {
        // switch rows
        delegatesManager.addDelegate(createToggleDelegate(onClick))

        // title rows with an optional pro label
        delegatesManager.addDelegate(createSettingItemDelegate())

        // text headers
        delegatesManager.addDelegate(createHeaderDelegate())

        // layout-only rows without bound data
        delegatesManager.addDelegate(
            adapterDelegate<Divider, NotificationListItem>(LayoutIds.itemDivider) { },
        )

        // SectionHeader rows bind no data, so the empty block leaves the inflated layout as it is.
        delegatesManager.addDelegate(
            adapterDelegate<SectionHeader, NotificationListItem>(LayoutIds.itemSectionHeader) { },
        )

        // survey button
        delegatesManager.addDelegate(createSurveyDelegate(onSurveyClick))
    }

    /**
     * Binds HeaderData rows: the pro icon follows showProLabel, and the title is a string resource
     * resolved on each bind.
     */
    private fun createSettingItemDelegate() =
        adapterDelegateViewBinding<HeaderData, NotificationListItem, ImageTextLinearBinding>(
            {
                layoutInflater: LayoutInflater,
                root: ViewGroup,
                ->
                ImageTextLinearBinding.inflate(
                    layoutInflater,
                    root,
                    false,
                )
            },
        ) {
            bind {
                // Both branches are needed because views are recycled: without hide(), a row that
                // once showed the icon would keep it for an item without the label.
                if (item.showProLabel) {
                    binding.iconImage.show()
                } else {
                    binding.iconImage.hide()
                }
                binding.labelText.setText(getString(item.title))
            }
        }

    private fun createHeaderDelegate() =
        adapterDelegateViewBinding<Header, NotificationListItem, TextViewBinding>(
            {
                layoutInflater: LayoutInflater,
                root: ViewGroup,
                ->
                TextViewBinding.inflate(
                    layoutInflater,
                    root,
                    false,
                )
            },
        ) {
            // Header titles are resource ids, resolved to text with getString.
            bind { binding.textView.setText(getString(item.title)) }
        }

    /**
     * The footer binds no item data; its click listener is set once, when the view holder is
     * created.
     */
    private fun createSurveyDelegate(onSurveyClick: () -> Unit) =
        adapterDelegateViewBinding<Footer, NotificationListItem, ButtonRowBinding>({
            layoutInflater: LayoutInflater,
            root: ViewGroup,
            ->
            ButtonRowBinding.inflate(
                layoutInflater,
                root,
                false,
            )
        }) { binding.actionButton.setOnClickListener { onSurveyClick() } }

    private fun createToggleDelegate(onClick: (SwitcherData, Boolean) -> Boolean) =
        adapterDelegateViewBinding<SwitcherData, NotificationListItem, SwitchRowBinding>({
            layoutInflater: LayoutInflater,
            root: ViewGroup,
            ->
            SwitchRowBinding.inflate(
                layoutInflater,
                root,
                false,
            )
        }) {
            // The listener is set once per view holder but reads item when clicked, so it acts on
            // whichever row is bound at that moment.
            binding.contentLayout.setOnClickListener {
                // The switch is flipped before onClick so the callback gets the requested state:
                // from off it becomes true, onClick(item, true) runs, and a false result flips it
                // back to off.
                binding.switchView.isChecked = !binding.switchView.isChecked
                // revert the switch when the change is rejected
                if (!onClick(item, binding.switchView.isChecked)) {
                    binding.switchView.isChecked = !binding.switchView.isChecked
                }
            }

            bind {
                // Each bind resets the switch from the model, replacing any state left by a
                // recycled view or an earlier tap.
                binding.switchView.isChecked = item.notificationInfo.isEnabled
                binding.labelView.setText(getString(item.headerResId))
                // A null descriptionResId passes null to setTextOrHide instead of resolving a
                // string.
                binding.descriptionView.setTextOrHide(item.descriptionResId?.let { subtitle -> getString(subtitle) })
            }
        }
}
