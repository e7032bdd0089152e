/*
 * Tells RecyclerView's DiffUtil which rows are the same entry and whether their shown content
 * changed, so the list can animate moves and rebind only altered rows. Identity is chosen per
 * concrete type: singletons always match, headers by title and pro flag, subheaders by title, and
 * switchers by notification type. Content is then checked by data-class equality. Two rows of
 * different types never match in either check.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import androidx.recyclerview.widget.DiffUtil

class NotificationsDiffUtils : DiffUtil.ItemCallback<DisplayableItem>() {
    override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
        return when {
            oldItem is Divider && newItem is Divider -> true
            oldItem is Alert && newItem is Alert -> true
            oldItem is HeaderData && newItem is HeaderData -> {
                oldItem.title == newItem.title && oldItem.showProLabel == newItem.showProLabel
            }

            // Reached only when neither row is HeaderData; if exactly one is a header, control
            // falls to the outer else and returns false.
            oldItem !is HeaderData && newItem !is HeaderData -> {
                when {
                    oldItem is SubheaderData && newItem is SubheaderData -> {
                        oldItem.title == newItem.title
                    }

                    oldItem is SwitcherData && newItem is SwitcherData -> {
                        // Only the type sets identity, so a switcher whose other info fields
                        // change reports a content change rather than a removal plus an insertion.
                        oldItem.notificationInfo.type == newItem.notificationInfo.type
                    }

                    oldItem is Survey && newItem is Survey -> true
                    else -> false
                }
            }

            else -> false
        }
    }

    /**
     * Singletons compare equal here once identity matched; data rows need every field equal, so
     * any difference triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
        return when {
            oldItem is Divider && newItem is Divider -> true
            oldItem is Alert && newItem is Alert -> true
            oldItem is Survey && newItem is Survey -> true
            oldItem is HeaderData && newItem is HeaderData -> oldItem == newItem
            oldItem is SubheaderData && newItem is SubheaderData -> oldItem == newItem
            oldItem is SwitcherData && newItem is SwitcherData -> oldItem == newItem
            else -> false
        }

    }
}
