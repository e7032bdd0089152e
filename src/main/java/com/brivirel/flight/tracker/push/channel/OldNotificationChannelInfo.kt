/*
 * Holds two channel ids that no NotificationChannelInfo entry currently uses.
 */
package com.brivirel.flight.tracker.push.channel

object OldNotificationChannelInfo {
    val ids = listOf(
        "CHANNEL_FLIGHT_UPDATES",
        "CHANNEL_GENERAL_NOTIFICATION"
    )
}
