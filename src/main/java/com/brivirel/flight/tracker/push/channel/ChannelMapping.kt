/*
 * Maps every PushChannel entry onto one NotificationType, pairing each flight-update channel with
 * its matching type, offers with Pushes and emails with Emails.
 */
package com.brivirel.flight.tracker.push.channel

import com.brivirel.flight.tracker.push.NotificationType

fun PushChannel.toPushGroup(): NotificationType {
    // The when has no else branch, so adding a PushChannel entry stops compilation until it gets a
    // mapping here.
    return when (this) {
        PushChannel.CHANNEL_ARRIVALS_FLIGHT_UPDATES_2 -> NotificationType.ArrivalsUpdate2
        PushChannel.CHANNEL_ARRIVALS_FLIGHT_UPDATES -> NotificationType.ArrivalsUpdate
        PushChannel.CHANNEL_DEPARTURES_FLIGHT_DEPARTURED -> NotificationType.DepartureDeparted
        PushChannel.CHANNEL_DEPARTURES_FLIGHT_REMINDERS -> NotificationType.DepartureReminders
        PushChannel.CHANNEL_DEPARTURES_FLIGHT_CHECKIN -> NotificationType.DeparturesCheckIn
        PushChannel.CHANNEL_DEPARTURES_FLIGHT_UPDATES -> NotificationType.DepartureUpdate
        PushChannel.CHANNEL_OFFERS -> NotificationType.Pushes
        PushChannel.CHANNEL_EMAILS -> NotificationType.Emails
    }
}
