/*
 * Names which preference a row edits. It is Parcelable so lists of it can travel inside Setting.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class SettingType : Parcelable {
    UnitSpeed,
    UnitDistance,
    UnitAltitude,
    WeatherTemperature,
    WeatherWindSpeed
}
