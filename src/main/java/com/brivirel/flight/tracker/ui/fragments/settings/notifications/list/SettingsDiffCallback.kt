/*
 * Tells the async differ how to match and compare notification list items. Items of different
 * subtypes never match. Divider, SectionHeader and Footer rows always match their own kind, while
 * data rows match only when equal.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import androidx.recyclerview.widget.DiffUtil

class SettingsDiffCallback : DiffUtil.ItemCallback<NotificationListItem>() {

    /**
     * Because data rows are matched with ==, a row whose equality changes counts as a different
     * item rather than an updated one.
     */
    override fun areItemsTheSame(
        oldItem: NotificationListItem,
        newItem: NotificationListItem,
    ): Boolean {
        return if (oldItem is Divider && newItem is Divider) {
            true
        } else if (oldItem is SectionHeader && newItem is SectionHeader) {
            true
        } else if (oldItem is Footer && newItem is Footer) {
            true
        } else if (oldItem is HeaderData && newItem is HeaderData) {
            oldItem == newItem
        } else if (oldItem is Header && newItem is Header) {
            oldItem == newItem
        } else if (oldItem is SwitcherData && newItem is SwitcherData) {
            oldItem == newItem
        } else {
            false
        }
    }

    /**
     * The differ calls this only for pairs already matched by areItemsTheSame. It decides whether
     * a matched row must be rebound.
     */
    override fun areContentsTheSame(
        oldItem: NotificationListItem,
        newItem: NotificationListItem,
    ): Boolean = if (oldItem is Divider && newItem is Divider) {
        true
    } else if (oldItem is SectionHeader && newItem is SectionHeader) {
        true
    } else if (oldItem is HeaderData && newItem is HeaderData) {
        oldItem.title == newItem.title && oldItem.showProLabel == newItem.showProLabel
    } else if (oldItem is Header && newItem is Header) {
        oldItem.title == newItem.title
    } else if (oldItem is SwitcherData && newItem is SwitcherData) {
        // Only notificationInfo.type is compared here; other fields such as isEnabled have no
        // effect on this result.
        oldItem.notificationInfo.type == newItem.notificationInfo.type
    } else if (oldItem is Footer && newItem is Footer) {
        true
    } else {
        false
    }
}
