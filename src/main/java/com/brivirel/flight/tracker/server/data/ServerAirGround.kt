/*
 * Air-or-ground value in server data; @Keep keeps the constant names from being renamed.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
enum class ServerAirGround {
    AIR,
    GROUND
}
