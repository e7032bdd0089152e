package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import androidx.annotation.StringRes

/**
 * A section title row; its title resource id is its identity in the diff.
 */
data class Header(@StringRes val title: Int) : NotificationListItem()
