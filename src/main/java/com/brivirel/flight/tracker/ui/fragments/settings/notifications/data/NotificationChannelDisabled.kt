/*
 * UpdateInfoResult case carrying a channel identifier; data-class equality compares that
 * identifier.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

data class NotificationChannelDisabled(val channelId: String) : UpdateInfoResult()
