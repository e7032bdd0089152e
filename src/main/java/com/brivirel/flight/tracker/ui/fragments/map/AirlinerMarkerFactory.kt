/*
 * Marker icon factory that draws a rotated, labelled icon for airliner flight pins from zoom 8 up,
 * and otherwise uses static drawables with the airliner idle name as fallback.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.content.Context
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin.FlightPin
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin.PinState

class AirlinerMarkerFactory(
    context: Context,
) : MarkerIconFactory(context) {


    /**
     * A null zoom always selects the cached static icon.
     */
    override fun usesCustomIcon(
        model: PinState,
        zoom: Float?,
    ): Boolean = zoom != null && zoom >= 8f && (model as FlightPin).flightType == AircraftType.AIRLINER.key

    override fun getFallbackIconName(): String =
        "aviation_class_${AircraftType.AIRLINER.key}_idle"
}
