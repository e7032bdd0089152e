/*
 * Header row keyed by a string resource title and a pro-label flag.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import androidx.annotation.StringRes

data class HeaderData(@StringRes val title: Int, val showProLabel: Boolean) : NotificationListItem()
