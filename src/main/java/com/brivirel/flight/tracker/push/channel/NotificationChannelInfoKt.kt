/*
 * Maps each of the eight NotificationChannelInfo entries one-to-one onto a NotificationType. The
 * when has no else branch, so adding a channel without a matching branch stops compilation.
 */
@file:JvmName("NotificationChannelInfoKt")

package com.brivirel.flight.tracker.push.channel

import com.brivirel.flight.tracker.push.NotificationType

/**
 * FlightStatusPushHandler calls this on the channel chosen for an action code and passes the
 * resulting type to NotificationsManager.isNotificationTypeEnabled.
 */
fun NotificationChannelInfo.toInfo() = when (this) {
    NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2 -> NotificationType.ArrivalsUpdate2
    NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES -> NotificationType.ArrivalsUpdate
    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED -> NotificationType.DepartureDeparted
    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS -> NotificationType.DepartureReminders
    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_CHECKIN -> NotificationType.DeparturesCheckIn
    NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES -> NotificationType.DepartureUpdate
    NotificationChannelInfo.CHANNEL_TRICKS -> NotificationType.Tricks
    NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS -> NotificationType.SpecialOffers
}
