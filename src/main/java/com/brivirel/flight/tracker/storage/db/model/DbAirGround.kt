/*
 * Two-valued enum that tells an air state apart from a ground state.
 */
package com.brivirel.flight.tracker.storage.db.model

enum class DbAirGround {
    AIR,
    GROUND
}
