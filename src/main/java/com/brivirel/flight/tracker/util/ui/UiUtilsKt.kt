/*
 * Formatting and binding helpers that turn airport, aircraft, duration, time and distance data
 * into display strings. They also set TextView text, visibility, color and strike-through. Time
 * differences pass from bindTimeDifference through showTimeDifference and setTimeDifferenceText
 * into formatDuration. Distance text takes its unit label from getUserSettingString.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit
import com.google.maps.android.SphericalUtil
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

fun Context.showToast(@StringRes infoMessageRes: Int) {
    Toast.makeText(this, infoMessageRes, Toast.LENGTH_SHORT).show()
}

/**
 * Returns a [String] representation of the [Airport].
 */
fun Airport.getAirportDisplayName(): String = city ?: country ?: name ?: ""

/**
 * Returns a [String] representation of the [Airport].
 */
val Airport.airportLocation: String?
    get() {
        val city = city
        val country = country

        // Yields "city, country" when both exist, either one alone, or null when both are null.
        return if (city != null) {
            if (country != null) "$city, $country" else city
        } else {
            country
        }
    }

fun TextView.setTextOrHide(text: String?) {
    // Null or blank text only hides the view; the previous text stays in place.
    val newVisibility = if (!text.isNullOrBlank()) {
        this.text = text
        View.VISIBLE
    } else {
        View.GONE
    }

    visibility = newVisibility
}

fun Aircraft.getAircraftName(): String? {
    // Both null gives null; manufacturer "A" and model "B" give "A B".
    return when {
        manufacturer == null -> model
        model == null -> manufacturer
        else -> "$manufacturer $model"
    }
}

/**
 * Make text bold if it contains [highlight] substring, ignore case
 */
fun highlightText(s: String?, highlight: String): CharSequence? {
    if (s == null) return null
    // Only the first case-insensitive match is bolded; an empty highlight matches at 0 and gives a
    // zero-length span.
    val index = s.indexOf(highlight, ignoreCase = true)
    return if (index >= 0) {
        SpannableStringBuilder(s).apply {
            setSpan(StyleSpan(Typeface.BOLD), index, index + highlight.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    } else {
        s
    }
}

fun Fragment.isFragmentActive(): Boolean {
    // True only when the fragment is added, not removing or detached, and has both an activity and
    // a view.
    return !(isRemoving ||
        activity == null ||
        isDetached ||
        !isAdded ||
        view == null)
}

/**
 * Returns the placeholder string if [text] is null or blank
 */
fun getTextOrDefault(text: String?, context: Context): String =
    if (text.isNullOrBlank()) context.getString(StringRes2.emptyTextPlaceholder) else text

fun formatDuration(
    seconds: Long,
    context: Context,
    @StringRes minnutesRes: Int = StringRes2.minutesShort,
    @StringRes hoursRes: Int = StringRes2.hoursShort,
): String {
    // Negative input is shown as zero minutes.
    if (seconds < 0) return "0${context.getText(minnutesRes)}"

    // For example, 3725 seconds gives 1 hour and (3725 - 3600) / 60 = 2 minutes; leftover seconds
    // are dropped.
    val hours = seconds / 3600
    val minutes = (seconds - hours * 3600) / 60

    // Both units appear only when both are non-zero: 3600 gives hours alone, and anything under 60
    // seconds gives 0 minutes.
    return when {
        (hours != 0L && minutes != 0L) -> "$hours${context.getText(hoursRes)} $minutes${context.getText(minnutesRes)}"
        (hours != 0L && minutes == 0L) -> "$hours${context.getText(hoursRes)}"
        else -> "$minutes${context.getText(minnutesRes)}"
    }
}

fun formatFlightDuration(duration: Int, context: Context): String {
    // Unlike formatDuration, both parts are always printed: 5400 gives 1 hour and 30 minutes, 600
    // gives 0 hours and 10 minutes.
    val hours = duration / 3600
    val minutes = (duration - hours * 3600) / 60

    return "$hours${context.getText(StringRes2.durationHoursShort)} $minutes${context.getText(StringRes2.durationMinutesShort)}"
}

private fun TextView.setTimeDifferenceText(seconds: Long, @ColorRes color: Int, @StringRes stringRes: Int) {
    val difference = formatDuration(seconds, context)
    text = context.getString(stringRes, difference)
    setTextColor(context.getColorCompat(color))
}

fun bindTimeDifference(
    actualTextView: TextView,
    expectedTextView: TextView,
    diffTextView: TextView,
    actual: ZonedDateTime?,
    expected: ZonedDateTime?,
) {
    val context: Context = actualTextView.context

    if (actual != null) {
        actualTextView.text = actual.formatTime(context)

        if (expected != null) {
            // The expected time is struck through and the difference shown only when the two times
            // differ by at least one whole second; otherwise those two views are left untouched.
            if (ChronoUnit.SECONDS.between(actual, expected) != 0L) {
                expectedTextView.text = expected.formatTime(context)
                expectedTextView.paintFlags = expectedTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                showTimeDifference(diffTextView, actual, expected)
            }
        }
    } else if (expected != null) {
        // Without an actual time, the expected time is shown in the actual slot.
        actualTextView.text = expected.formatTime(context)
    }
}

fun showTimeDifference(textView: TextView, actual: ZonedDateTime, expected: ZonedDateTime) {
    // difference, in seconds
    val diff: Long = ChronoUnit.SECONDS.between(actual, expected)

    // diff is expected minus actual: an actual of 10:05 with an expected of 10:00 gives -300,
    // shown from 300 seconds as 5 minutes with the earlierTime format and color.
    if (diff == 0L) return

    if (diff < 0) {
        textView.setTimeDifferenceText(Math.abs(diff), TrackerStrings.earlierTimeColor, StringRes2.earlierTimeFormat)
    } else if (diff > 0) {
        textView.setTimeDifferenceText(diff, TrackerStrings.laterTimeColor, StringRes2.laterTimeFormat)
    }
}

fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Flight.getFlightDistanceText(context: Context, appPreferences: AppPreferences): String? {
    val waypoints = waypoints

    // Distance is given only for exactly two waypoints: the great-circle distance in meters
    // between them, converted to the user's distance unit, truncated to an Int and followed by
    // that unit's label.
    return if (waypoints != null && waypoints.size == 2) {
        // in meters
        val distance = SphericalUtil.computeDistanceBetween(waypoints[0].toLatLng(), waypoints[1].toLatLng())

        context.getString(
            StringRes2.flightDistanceFormat,
            appPreferences.distanceUnit.value.convert(distance, LengthUnit.METER).toInt(),
            context.getUserSettingString(DistanceSettings(appPreferences.distanceUnit))
        )
    } else {
        null
    }
}
