/*
 * Turns statistics data into display text: one function maps a numeric delay index to a rating
 * string resource, and the other builds a two-line styled label for a chart's center.
 */
package com.brivirel.flight.tracker.ui.view.statistics.representation

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.text.inSpans

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.DelayIndexData
import com.brivirel.ktandroid.support.v4.content.getColorCompat

/**
 * Ranges are closed and checked in order, so a boundary such as 1.0 matches rate 1, not rate 2;
 * negatives, values above 5 and NaN fall to the dash string.
 */
fun DelayIndexData.indexStringResId() =
    when (index) {
        in 0f..1f -> R.string.delay_index_rate_1
        in 1f..2f -> R.string.delay_index_rate_2
        in 2f..3f -> R.string.delay_index_rate_3
        in 3f..4f -> R.string.delay_index_rate_4
        in 4f..5f -> R.string.delay_index_rate_5
        else -> R.string.dash
    }

fun Context.centerChartText(totalFlights: Int): CharSequence {
    val spannable = SpannableStringBuilder()

    spannable.apply {
        inSpans(
            AbsoluteSizeSpan(
                resources.getDimension(R.dimen.statistics_center_text_top_text_size).toInt(),
                false
            ),
            ForegroundColorSpan(getColorCompat(R.color.secondText))
        ) {
            append(getString(R.string.statistics_widget_chart_center_text))
        }

        inSpans(
            AbsoluteSizeSpan(
                resources.getDimension(R.dimen.statistics_center_text_bottom_text_size).toInt(),
                false
            ),
            ForegroundColorSpan(getColorCompat(R.color.mainText))
        ) {
            // The line break is styled with the bottom span, so the count starts on its own line
            // below the caption.
            append("\n")
            append(totalFlights.toString())
        }
    }

    return spannable
}
