/*
 * Inflates a geoposition layout into itself and fills its rows from a FlightPosition, using the
 * units chosen in AppPreferences. bindPosition builds one string per row (altitude, speed,
 * heading, latitude, longitude). It passes each string, with that row's container and text view,
 * to setValueOrHide, which shows the text or collapses the row when the string is null.
 * Coordinates are shown as degrees, minutes and seconds with a hemisphere letter.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Altitude
import com.brivirel.flight.tracker.data.model.FlightPosition

import app.flight.tracker.core.units.format.AltitudeUnitName
import app.flight.tracker.core.units.format.SpeedUnitName
import app.flight.tracker.core.preferences.app.AppPreferences
import app.flight.measure.core.conversion.speed.model.SpeedUnit

import kotlinx.android.synthetic.main.view_geoposition_info.view.*

import kotlin.math.abs
import kotlin.math.sign

import ui.text.UnitText

/**
 * Degree sign appended to the heading and to the degree part of each coordinate.
 */
private const val DEGREES = "\u00b0"

class GeopositionInfoView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaches the layout to this view, so the synthetic properties such as altitudeValue
        // resolve against it; every constructor chains down to here.
        View.inflate(context, R.layout.view_geoposition_info, this)
    }

    fun bindPosition(position: FlightPosition, appPreferences: AppPreferences) {
        // let returns the Unit from setValueOrHide, so the elvis branch runs only when altitude is
        // null, collapsing timezoneContainer.
        position.altitude?.let {
            // Converts through the preferred unit's convert with feet as the other unit; toInt
            // then truncates, so 1234.9 shows as 1234.
            val fromFeet = appPreferences.altitudeUnit().value.convert(it, Altitude.FEET.value)
            val atom = "${fromFeet.toInt()} ${UnitText.unitLabel(context, AltitudeUnitName(appPreferences.altitudeUnit()))}"
            setValueOrHide(atom, timezoneContainer, altitudeValue)
        } ?: setValueOrHide(null, timezoneContainer, altitudeValue)

        // Speed stays null when the position has none, which collapses localtimeContainer below.
        val speed = position.speed?.let {
            val fromKnots = appPreferences.speedUnit().value.convert(it, SpeedUnit.KNOTS)
            "${fromKnots.toInt()} ${UnitText.unitLabel(context, SpeedUnitName(appPreferences.speedUnit()))}"
        }
        setValueOrHide(speed, localtimeContainer, speedValue)

        val heading = position.course?.let { "$it$DEGREES" }
        setValueOrHide(heading, cityContainer, headingValue)

        // Location.convert yields "deg:min:sec", reformatted as D°M'S"
        val lats = position.coordinate.latitude.sign.let {
            // sign is negative only for negative latitudes, so zero and NaN both get N.
            val d = if (it < 0) "S" else "N"
            // abs drops the sign, since the hemisphere letter carries it; for example -33.5
            // becomes "33:30:0" and ends as S 33°30'0".
            val coord = Location.convert(abs(position.coordinate.latitude), Location.FORMAT_SECONDS)
            // Drops trailing empty pieces; the template then reads indices 0 to 2 as degrees,
            // minutes and seconds.
            val dividers =
                coord.split(":".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
            "$d ${dividers[0]}$DEGREES${dividers[1]}'${dividers[2]}\""
        }
        val longs = position.coordinate.longitude.sign.let {
            // Negative longitudes get W; zero and NaN fall to E.
            val d = if (it < 0) "W" else "E"
            val coord = Location.convert(
                abs(position.coordinate.longitude),
                Location.FORMAT_SECONDS
            )
            val dividers =
                coord.split(":".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
            "$d ${dividers[0]}$DEGREES${dividers[1]}'${dividers[2]}\""
        }
        (lats to longs)
            .let { pair ->
                setValueOrHide(pair.first, latitudeContainer, latitudeValue)
                setValueOrHide(pair.second, longitudeContainer, longitudeValue)
            }
    }

    /**
     * Non-null text goes to textView; null sets the container to GONE, so the row takes no layout
     * space.
     */
    fun setValueOrHide(value: String?, container: View, textView: TextView) {
        if (value != null) {
            textView.text = value
        } else {
            container.visibility = View.GONE
        }
    }
}
