/*
 * Turns a delay index into display text: a two-line styled title and value label, and a string
 * resource picked by which band from 0 to 5 the index falls in.
 */
package com.brivirel.flight.tracker.ui.view.statistics.representation

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.text.inSpans
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerColors
import com.brivirel.flight.tracker.TrackerDimens
import com.brivirel.flight.tracker.data.model.DelayIndexData
import com.brivirel.flight.tracker.util.ui.getColorCompat

/**
 * Title and value get their own size and colour spans on one builder; sizes are in pixels because
 * the span's dip flag is false.
 */
fun Context.buildIndexLabel(value: Int): CharSequence =
    SpannableStringBuilder().apply {
        inSpans(
            AbsoluteSizeSpan(resources.getDimension(TrackerDimens.delayIndexTitleTextSize).toInt(), false),
            ForegroundColorSpan(getColorCompat(TrackerColors.delayIndexTitleColor))
        ) { append(getString(StringRes2.delayIndexTitle)) }

        inSpans(
            AbsoluteSizeSpan(resources.getDimension(TrackerDimens.delayIndexValueTextSize).toInt(), false),
            ForegroundColorSpan(getColorCompat(TrackerColors.delayIndexValueColor))
        ) {
            // The newline sits inside the value spans so the number starts a second line; for
            // example, 3 gives the title, a line break, then "3".
            append("\n")
            append(value.toString())
        }
    }


fun DelayIndexData.getIndexLabelRes(): Int {
    val index = this.index
    // Bands share their edges and the first match wins, so exactly 1.0 gets the 0-to-1 text.
    // Negative values, values above 5 and NaN all fall through to the out-of-range text.
    return when {
        0f <= index && index <= 1f -> StringRes2.delayIndexRange0To1
        1f <= index && index <= 2f -> StringRes2.delayIndexRange1To2
        2f <= index && index <= 3f -> StringRes2.delayIndexRange2To3
        3f <= index && index <= 4f -> StringRes2.delayIndexRange3To4
        4f <= index && index <= 5f -> StringRes2.delayIndexRange4To5
        else -> StringRes2.delayIndexOutOfRange
    }
}
