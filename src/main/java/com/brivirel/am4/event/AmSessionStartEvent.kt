/*
 * Custom event named "Session Start" that marks itself as using the default spot.
 */
package com.brivirel.am4.event

internal class AmSessionStartEvent : CustomEvent(NAME_SESSION_START) {

    companion object {
        const val NAME_SESSION_START = "Session Start"
    }

    override val isDefaultSpot: Boolean = true

}
