/*
 * Maps each notification type to the channel that carries it, one channel per type. The
 * NotificationInfo form reads only its type, so isEnabled never changes which channel comes back.
 */
@file:JvmName("NotificationInfoKt")

package com.brivirel.flight.tracker.push

import com.brivirel.flight.tracker.push.channel.NotificationChannelInfo

fun NotificationInfo.toNotificationChannel(): NotificationChannelInfo = type.toNotificationChannel()

fun NotificationType.toNotificationChannel(): NotificationChannelInfo {
    // The when has no else branch, so a new NotificationType value will not compile until it is
    // given a channel here.
    return when (this) {
        NotificationType.ArrivalsUpdate -> NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES
        NotificationType.ArrivalsUpdate2 -> NotificationChannelInfo.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2
        NotificationType.DepartureDeparted -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED
        NotificationType.DepartureUpdate -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_UPDATES
        NotificationType.DepartureReminders -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_REMINDERS
        NotificationType.DeparturesCheckIn -> NotificationChannelInfo.CHANNEL_DEPARTURES_FLIGHT_CHECKIN
        NotificationType.SpecialOffers -> NotificationChannelInfo.CHANNEL_SPECIAL_OFFERS
        NotificationType.Tricks -> NotificationChannelInfo.CHANNEL_TRICKS
    }
}
