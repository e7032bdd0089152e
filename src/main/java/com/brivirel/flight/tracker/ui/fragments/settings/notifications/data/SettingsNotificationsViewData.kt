/*
 * Groups eight NotificationInfo values into one immutable value: four for departures, two for
 * arrivals, one for push notifications and one for emails. The generated equals compares all
 * eight.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.data

import com.brivirel.flight.tracker.push.NotificationInfo

data class SettingsNotificationsViewData(
    val departuresUpdateInfo: NotificationInfo,
    val departuresRemindersInfo: NotificationInfo,
    val departuresDepartedInfo: NotificationInfo,
    val departuresCheckinInfo: NotificationInfo,
    val arrivalsUpdatesInfo: NotificationInfo,
    val arrivalsUpdates2Info: NotificationInfo,
    val pushNotifications: NotificationInfo,
    val emails: NotificationInfo,
)
