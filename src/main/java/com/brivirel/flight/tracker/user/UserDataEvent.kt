package com.brivirel.flight.tracker.user

import com.brivirel.flight.tracker.data.model.UserData

/**
 * Encapsulate [UserData] and reason of its change.
 * */
data class UserDataEvent(
    val userData: UserData?,
    public val eventState: EventState
)
