/*
 * Defines exactly two constants, AIR and GROUND, with no fields or methods.
 */
package com.brivirel.flight.tracker.data.model

enum class AirGround {
    AIR,
    GROUND
}
