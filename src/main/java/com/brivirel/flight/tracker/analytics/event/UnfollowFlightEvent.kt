/*
 * Logs unfollowing a flight. The parent classes write the source and the three flight fields, with
 * "no_data" fallbacks.
 */
package com.brivirel.flight.tracker.analytics.event

class UnfollowFlightEvent(
    source: String,
    flightNumber: String?,
    airlineCode: String?,
    aircraftType: String?
) : FollowingFlightEvent(
    name = "Unfollow Flight",
    source = source,
    flightNumber = flightNumber,
    airlineCode = airlineCode,
    aircraftType = aircraftType
)
