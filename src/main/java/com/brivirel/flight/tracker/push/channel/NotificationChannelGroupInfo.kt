/*
 * Defines the three notification channel groups: each entry pairs a string id, which channels
 * reference as their groupId, with a string resource for the group's display name.
 */
package com.brivirel.flight.tracker.push.channel

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R

@Suppress("EnumEntryName")
enum class NotificationChannelGroupInfo(
    val id: String,
    @StringRes val groupName: Int
) {
    FLIGHTS_DEPARTURE(
        id = "FLIGHTS_DEPARTURE",
        groupName = R.string.channel_group_deparutes
    ),
    FLIGHTS_ARRIVALS(
        id = "FLIGHTS_ARRIVALS",
        groupName = R.string.channel_group_arrival
    ),
    OTHER(
        id = "OTHER",
        groupName = R.string.channel_group_other
    )
}
