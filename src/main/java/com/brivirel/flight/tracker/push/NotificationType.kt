/*
 * Lists the kinds of notification, each mapped to its own channel.
 */
package com.brivirel.flight.tracker.push

enum class NotificationType {
    DepartureUpdate,
    DepartureReminders,
    DepartureDeparted,
    DeparturesCheckIn,
    ArrivalsUpdate,
    ArrivalsUpdate2,
    SpecialOffers,
    Tricks
}
