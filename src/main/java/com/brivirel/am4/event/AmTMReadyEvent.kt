/*
 * Custom event named "TMReady" that also claims the default spot.
 */
package com.brivirel.am4.event

internal class AmTMReadyEvent : CustomEvent(NAME_TM_READY) {

    companion object {
        const val NAME_TM_READY = "TMReady"
    }

    override val isDefaultSpot: Boolean = true

}
