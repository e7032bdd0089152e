package com.brivirel.flight.tracker.util.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Aircraft
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.date.formatToTime
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.ktandroid.support.v4.content.getColorCompat
import com.brivirel.weatherlive.core.repository.base.unit.DistanceUnit
import com.google.maps.android.SphericalUtil
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.abs

/**
 * Concatenate city and country of Airport
 */
fun Airport.fullAddress(): String? = country?.let { city?.plus(", ${it}") ?: it } ?: city

/**
 * Converts seconds to an "hours minutes" string and drops leftover seconds. For example, 5430
 * gives 1 hour 30 minutes, and 59 gives 0 hours 0 minutes.
 */
fun Int.durationInHourMin(context: Context): String {
    val h = this / 3600
    val m = (this - h * 3600) / 60
    return "$h${context.getText(R.string.short_hour)} $m${context.getText(R.string.short_minute)}"
}

fun Flight.fullFlightCode(): String? = iata ?: icao

/**
 * Calculates distance between waypoints and converts it to another unit according to
 * user's preferences.
 */
fun Flight.distance(context: Context, appPreferences: AppPreferences): String? {
    // A missing waypoint list and any count other than exactly two both return null, so only a
    // straight two-point distance is ever shown.
    val waypoints = waypoints ?: return null
    if (waypoints.size != 2) {
        return null
    }
    // SphericalUtil gives metres, which are converted to the preferred unit and then truncated by
    // toInt. For example, 1999.9 kilometres shows as 1999.
    return context.getString(
        R.string.distance_placeholder,
        appPreferences.distanceUnit.value
            .convert(
                SphericalUtil.computeDistanceBetween(waypoints[0].toLatLng(), waypoints[1].toLatLng()),
                DistanceUnit.METER
            ).toInt(),
        context.displayName(DistanceSettings(appPreferences.distanceUnit))
    )
}

/**
 * Concatenate manufacturer and model of aircraft
 */
fun Aircraft.fullModel(): String? = manufacturer?.let { m -> model?.let { "$m $it" } ?: m } ?: model

fun Airport.addressOrNameOrEmpty(): String = city ?: country ?: name ?: ""

fun String?.highlightText(highlight: String): CharSequence? {
    // A null receiver returns null. Only the first case-insensitive match is bolded, and an empty
    // highlight matches at offset 0 with a zero-length span.
    var highlightedText = this as CharSequence? ?: return null
    val offset = highlightedText.indexOf(highlight, ignoreCase = true)
    if (offset >= 0) {
        val builder = SpannableStringBuilder(highlightedText)
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            offset,
            offset + highlight.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        highlightedText = builder
    }
    return highlightedText
}

/**
 * Update texts of actual and expected textViews according data from DateTime objects
 * @param actualTextView textView for displaying actual date/time
 * @param expectedTextView segment for displaying expected date/time
 * @param diffTextView textView for displaying data about late or early
 * @param actual actual time or date
 * @param expected expected time or date
 */
fun updateTextViewsWithTime(
    actualTextView: TextView,
    expectedTextView: TextView,
    diffTextView: TextView,
    actual: ZonedDateTime?,
    expected: ZonedDateTime?
) {
    val context = actualTextView.context
    if (actual != null) {
        actualTextView.text = actual.formatToTime(context)
        // If the times are equal or expected is null, nothing is written to the expected and diff
        // views.
        if (expected != null && actual.until(expected, ChronoUnit.SECONDS) != 0L) {
            expectedTextView.text = expected.formatToTime(context)
            expectedTextView.paintFlags =
                expectedTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            updateTimeDiffText(diffTextView, actual, expected)
        }
    }
    // With no actual time, the expected time is shown in the actual view, without strike-through
    // or diff text.
    if (actual == null && expected != null) {
        actualTextView.text = expected.formatToTime(context)
    }
}

/**
 * Update data about early or delay at data of flight according to actual and expected times of
 * arrival or departure
 * @param textView textView for displaying difference
 * @param actual actual time or date
 * @param expected expected time or date
 */
fun updateTimeDiffText(
    textView: TextView,
    actual: ZonedDateTime,
    expected: ZonedDateTime
) {
    // The result is expected minus actual. For example, actual 10:15 and expected 10:00 give -900,
    // which shows as a 15-minute delay.
    val diffDateTime = actual.until(expected, ChronoUnit.SECONDS)
    // A zero difference writes nothing to the view.
    if (diffDateTime != 0L) {
        if (diffDateTime < 0) {
            updateDiffViews(
                textView,
                abs(diffDateTime),
                R.color.delay,
                R.string.time_delay
            )
        } else if (diffDateTime > 0) {
            updateDiffViews(
                textView,
                diffDateTime,
                R.color.early,
                R.string.time_early
            )
        }
    }
}

/**
 * Updates text and color of the difference view
 * @param diffTextView textView for displaying delay or early or difference
 * @param diffDateTime Time delta in seconds between the actual and expected times.
 */
private fun updateDiffViews(
    diffTextView: TextView,
    diffDateTime: Long,
    @ColorRes colorResId: Int,
    @StringRes stringResId: Int
) {
    val context = diffTextView.context
    val formattedDate = diffDateTime.buildDiffText(context)
    diffTextView.text = diffTextView.context.getString(stringResId, formattedDate)
    diffTextView.setTextColor(diffTextView.context.getColorCompat(colorResId))
}

/**
 * Build text with hours and minutes from amount of seconds.
 */
fun Long.buildDiffText(
    context: Context,
    @StringRes minRes: Int = R.string.shortest_minute,
    @StringRes hourRes: Int = R.string.shortest_hour
): String {
    // A negative input shows "0" minutes. updateTimeDiffText always passes a non-negative value.
    return if (this < 0) {
        "0${context.getText(minRes)}"
    } else {
        // Leftover seconds are dropped. For example, 3900 gives 1 hour 5 minutes, 7200 gives only
        // 2 hours, and 59 gives 0 minutes.
        val hours = this / 3600
        val minutes = (this - hours * 3600) / 60
        if (hours != 0L && minutes != 0L) {
            "$hours${context.getText(hourRes)} $minutes${context.getText(minRes)}"
        } else if (hours != 0L && minutes == 0L) {
            "$hours${context.getText(hourRes)}"
        } else {
            "$minutes${context.getText(minRes)}"
        }
    }
}
