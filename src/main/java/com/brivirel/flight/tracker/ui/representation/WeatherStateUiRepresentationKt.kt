/*
 * Maps a weather state to a drawable icon: looks up its representation, then returns the day or
 * night variant.
 */
@file:JvmName("WeatherStateUiRepresentationKt")

package com.brivirel.flight.tracker.ui.representation

import androidx.annotation.DrawableRes
import com.brivirel.weatherlive.core.repository.base.model.WeatherState

@DrawableRes
fun WeatherState.getIconResId(daylight: Boolean): Int {
    val representation = WeatherStateUiRepresentation.representationFromState(this)
    return when {
        // A true daylight flag yields the day icon; false falls through to the night icon.
        daylight -> representation.dayIconResId
        else -> representation.nightIconResId
    }
}
