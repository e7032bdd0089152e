/*
 * Describes the eight notification channels the app posts on. Each entry carries the channel id
 * handed to NotificationCompat.Builder, the id of its NotificationChannelGroupInfo group, name and
 * optional description resources, an importance level, sound and vibration switches and a premium
 * flag. Every entry uses IMPORTANCE_HIGH with sound and vibration on, and none sets a description,
 * so channelDescription stays null throughout.
 */
package com.brivirel.flight.tracker.push.channel

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R

/**
 * The id is what Android stores the channel under; once a channel exists on a device, changing an
 * entry's id yields a separate channel rather than altering the existing one.
 */
@Suppress("EnumEntryName")
enum class NotificationChannelInfo(
    val id: String,
    val groupId: String,
    @StringRes val channelName: Int,
    @StringRes val channelDescription: Int? = null,
    val channelImportance: Int,
    val enableSound: Boolean,
    val enableVibration: Boolean,
    val isPremium: Boolean
) {
    /**
     * The four departure channels share the FLIGHTS_DEPARTURE group id, so their notifications are
     * grouped together by the handler's setGroup call.
     */
    CHANNEL_DEPARTURES_FLIGHT_UPDATES(
        id = "CHANNEL_DEPARTURES_FLIGHT_UPDATES",
        groupId = NotificationChannelGroupInfo.FLIGHTS_DEPARTURE.id,
        channelName = R.string.channel_departures_updates_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = true
    ),
    CHANNEL_DEPARTURES_FLIGHT_REMINDERS(
        id = "CHANNEL_DEPARTURES_FLIGHT_REMINDERS",
        groupId = NotificationChannelGroupInfo.FLIGHTS_DEPARTURE.id,
        channelName = R.string.channel_departures_reminders_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = true
    ),
    CHANNEL_DEPARTURES_FLIGHT_DEPARTURED(
        id = "CHANNEL_DEPARTURES_FLIGHT_DEPARTURED",
        groupId = NotificationChannelGroupInfo.FLIGHTS_DEPARTURE.id,
        channelName = R.string.channel_departures_departured_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = true
    ),
    CHANNEL_DEPARTURES_FLIGHT_CHECKIN(
        id = "CHANNEL_DEPARTURES_FLIGHT_CHECKIN",
        groupId = NotificationChannelGroupInfo.FLIGHTS_DEPARTURE.id,
        channelName = R.string.channel_departures_checkin_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = true
    ),

    CHANNEL_ARRIVALS_FLIGHT_UPDATES(
        id = "CHANNEL_ARRIVALS_FLIGHT_UPDATES",
        groupId = NotificationChannelGroupInfo.FLIGHTS_ARRIVALS.id,
        channelName = R.string.channel_arrivals_updates_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = true
    ),

    /**
     * FlightStatusPushHandler routes only the Landed action code here, while the other arrival
     * events go to CHANNEL_ARRIVALS_FLIGHT_UPDATES.
     */
    CHANNEL_ARRIVALS_FLIGHT_UPDATES_2(
        id = "CHANNEL_ARRIVALS_FLIGHT_UPDATES_2",
        groupId = NotificationChannelGroupInfo.FLIGHTS_ARRIVALS.id,
        channelName = R.string.channel_arrivals_updates_2_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = true
    ),

    /**
     * The two OTHER-group channels are the only entries with isPremium set to false.
     */
    CHANNEL_SPECIAL_OFFERS(
        id = "CHANNEL_SPECIAL_OFFERS",
        groupId = NotificationChannelGroupInfo.OTHER.id,
        channelName = R.string.channel_other_offers_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = false
    ),

    /**
     * Unlike the other entries, this id differs from the constant's name, so any lookup by id must
     * use the string given here.
     */
    CHANNEL_TRICKS(
        id = "in app messages",
        groupId = NotificationChannelGroupInfo.OTHER.id,
        channelName = R.string.channel_other_tricks_title,
        channelImportance = NotificationManager.IMPORTANCE_HIGH,
        enableSound = true,
        enableVibration = true,
        isPremium = false
    )
}
