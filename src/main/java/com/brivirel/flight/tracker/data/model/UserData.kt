/*
 * Plain holder of a user's email and optional nickname; not Parcelable.
 */
package com.brivirel.flight.tracker.data.model

data class UserData(
    val email: String,
    val nickname: String?
)
