/*
 * Marker icon factory for airport pins that switches from cached static icons to rendered,
 * labelled ones once zoom reaches 9.5, for any pin.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.content.Context
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin.PinState

class AirportMarkerFactory(
    context: Context,
) : MarkerIconFactory(context) {
    override fun usesCustomIcon(
        model: PinState,
        zoom: Float?,
    ): Boolean = zoom != null && zoom >= MAX_STATIC_ICONS_ZOOM

    override fun getFallbackIconName(): String = "aviation_class_airport_idle"

    private companion object {
        /**
         * At exactly 9.5 the rendered icon is used, since the check is >=.
         */
        const val MAX_STATIC_ICONS_ZOOM = 9.5f
    }
}
