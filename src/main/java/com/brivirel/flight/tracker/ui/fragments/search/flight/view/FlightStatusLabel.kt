package com.brivirel.flight.tracker.ui.fragments.search.flight.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightStatus

/**
 * Label text of a flight's status on the search result card: not yet departed, in the air,
 * landed or cancelled.
 */
@get:StringRes
val FlightStatus.title: Int
    get() = when (this) {
        FlightStatus.UNKNOWN, FlightStatus.SCHEDULED -> R.string.flight_status_scheduled
        FlightStatus.FILED, FlightStatus.ACTIVE -> R.string.flight_status_en_route
        FlightStatus.COMPLETED -> R.string.flight_status_arrived
        FlightStatus.CANCELLED -> R.string.flight_status_canceled
    }

/**
 * Tint of the status label, grouped the same way as [title].
 */
@get:ColorRes
val FlightStatus.color: Int
    get() = when (this) {
        FlightStatus.UNKNOWN, FlightStatus.SCHEDULED -> R.color.statusScheduled
        FlightStatus.FILED, FlightStatus.ACTIVE -> R.color.statusActive
        FlightStatus.COMPLETED -> R.color.statusCompleted
        FlightStatus.CANCELLED -> R.color.statusCancelled
    }
