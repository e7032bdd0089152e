/*
 * MARKER event that stores the given name under the name key.
 */
package com.brivirel.am4.event

/**
 * Marker
 *
 */
class MarkerEvent internal constructor(name: String) :
    AmEvent(AmEventType.MARKER.name) {

    companion object {
        const val KEY_NAME = "name"
    }

    override val amType: AmEventType = AmEventType.MARKER

    init {
        putNullableString(KEY_NAME, name)
    }

}
