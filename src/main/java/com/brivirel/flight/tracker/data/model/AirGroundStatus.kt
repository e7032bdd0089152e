/*
 * Two-valued enum telling whether something is airborne or grounded.
 */
package com.brivirel.flight.tracker.data.model

enum class AirGroundStatus {
    AIR,
    GROUND
}
