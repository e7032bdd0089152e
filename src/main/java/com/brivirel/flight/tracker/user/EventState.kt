/*
 * Marks whether nothing, the user, or the name changed.
 */
package com.brivirel.flight.tracker.user

enum class EventState {
    NotChanged, ChangedUser, ChangedName
}
