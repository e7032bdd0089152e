/*
 * Data-free singleton row; diffing treats any two Dividers as identical.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list

object Divider : NotificationListItem()
