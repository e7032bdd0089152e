/*
 * Holds one MapType as a UserSettings subtype, with equality based on that value.
 */
package com.brivirel.flight.tracker.data.model

data class MapTypeSettings(val mapType: MapType) : UserSettings()
