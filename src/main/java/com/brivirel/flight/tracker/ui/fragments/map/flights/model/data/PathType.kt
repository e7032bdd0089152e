/*
 * Defines two path kinds; declaration order fixes ordinals, so Unknown is 0 and Normal is 1.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

enum class PathType {
    Unknown,
    Normal
}
