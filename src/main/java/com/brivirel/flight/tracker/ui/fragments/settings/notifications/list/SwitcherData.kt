/*
 * A notification list row that pairs one notification setting with a header string resource and an
 * optional description resource.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.push.NotificationInfo

data class SwitcherData(
    val notificationInfo: NotificationInfo,
    @StringRes val headerResId: Int,
    @StringRes val descriptionResId: Int?
) : NotificationListItem()
