/*
 * Feeds a list of DisplayableItem rows into a RecyclerView, with list updates diffed off the main
 * thread by AsyncListDifferDelegationAdapter using NotificationsDiffUtils. Each row type is
 * rendered by its own delegate, registered in init. Switcher rows report toggles to the caller,
 * and header and subheader rows show resolved text. Divider and alert rows inflate fixed layouts,
 * and the survey row's button calls back. Delegates pick rows by their concrete class, so a row
 * type with no registered delegate has nothing to render it.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ItemSettingsNotificationsHeaderBinding
import com.brivirel.flight.tracker.databinding.ItemSettingsNotificationsSubheaderBinding
import com.brivirel.flight.tracker.databinding.ItemSettingsNotificationsSurveyBinding
import com.brivirel.flight.tracker.databinding.ItemSettingsSwitcherBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class NotificationsAdapter(
    onClick: (item: SwitcherData, isChecked: Boolean) -> Boolean,
    onSurveyClick: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(NotificationsDiffUtils()) {

    init {
        // The lambda returns the callback's Boolean so the switcher delegate can tell whether the
        // caller accepted the toggle.
        delegatesManager.addDelegate(switcherAdapterDelegate { item, isChecked ->
            onClick(item, isChecked)
        })
        delegatesManager.addDelegate(headerAdapterDelegate())
        delegatesManager.addDelegate(subheaderAdapterDelegate())
        // Divider and alert rows use static layouts with nothing to bind, so their setup blocks
        // are empty.
        delegatesManager.addDelegate(adapterDelegate<Divider, DisplayableItem>(R.layout.item_settings_notifications_divider) {})
        delegatesManager.addDelegate(adapterDelegate<Alert, DisplayableItem>(R.layout.item_settings_notifications_alert) {})
        delegatesManager.addDelegate(surveyAdapterDelegate {
            onSurveyClick()
        })
    }

    /**
     * Builds the switcher delegate, where the Boolean returned by onClick decides whether a user's
     * tap keeps the new switch state.
     */
    private fun switcherAdapterDelegate(
        onClick: (item: SwitcherData, isChecked: Boolean) -> Boolean
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<SwitcherData, DisplayableItem, ItemSettingsSwitcherBinding>(
            { layoutInflater, root ->
                ItemSettingsSwitcherBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            // The listener is set once per view holder, at creation, and reads item only when
            // clicked, so it acts on the row bound at that moment.
            binding.content.setOnClickListener {
                // The switch flips before the callback so the callback receives the new state. For
                // example, an off switch is set on and onClick gets true.
                binding.switcher.isChecked = !binding.switcher.isChecked
                val isAccepted = onClick(item, binding.switcher.isChecked)
                // A false return flips the switch back, leaving it as it was before the tap.
                if (!isAccepted) {
                    binding.switcher.isChecked = !binding.switcher.isChecked
                }
            }
            bind {
                // The checked state is taken from the item's data on each bind, replacing whatever
                // state a recycled view held.
                binding.switcher.isChecked = item.notificationInfo.isEnabled
                // Title and subtitle hold string resource ids that are resolved through the view's
                // context.
                binding.title.text = getString(item.title)
                binding.subtitle.text = getString(item.subtitle)
            }
        }

    private fun subheaderAdapterDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<SubheaderData, DisplayableItem, ItemSettingsNotificationsSubheaderBinding>(
            { layoutInflater, root ->
                ItemSettingsNotificationsSubheaderBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            bind {
                binding.title.text = getString(item.title)
            }
        }

    private fun headerAdapterDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<HeaderData, DisplayableItem, ItemSettingsNotificationsHeaderBinding>(
            { layoutInflater, root ->
                ItemSettingsNotificationsHeaderBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            bind {
                // Both branches are needed because a recycled holder keeps the label visibility
                // left by its previous row.
                if (item.showProLabel) {
                    binding.proLabel.visibility = View.VISIBLE
                } else {
                    binding.proLabel.visibility = View.GONE
                }
                binding.title.text = getString(item.title)
            }
        }

    private fun surveyAdapterDelegate(onClick: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<Survey, DisplayableItem, ItemSettingsNotificationsSurveyBinding>({ layoutInflater, root ->
            ItemSettingsNotificationsSurveyBinding.inflate(layoutInflater, root, false)
        }) {
            // The survey row has no bind step, and its only wiring is this button listener, set
            // once when the holder is created.
            binding.button.setOnClickListener { onClick() }
        }
}
