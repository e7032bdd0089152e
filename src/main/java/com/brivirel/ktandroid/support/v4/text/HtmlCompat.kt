package com.brivirel.ktandroid.support.v4.text

import android.os.Build
import android.text.Html

/**
 * HTML utilities.
 */

object HtmlCompat {
    /**
     * Method flags.
     */
    val FROM_HTML_MODE_LEGACY = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_MODE_LEGACY else 0

    /**
     * Below API 24 every flag in this object is 0, so combining them with or still gives 0. The
     * older fromHtml and toHtml overloads take no flags, so that 0 is never passed to the
     * platform. Each value is read once, when HtmlCompat is first accessed.
     */
    val FROM_HTML_MODE_COMPACT =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_MODE_COMPACT else 0

    /**
     * Optional flag for [fromHtml] / [toHtml] to read CSS colors
     * in the HTML text and span on the equivalent [ForegroundColorSpan] containing the
     * specified color. This flag has no effect for [toHtml].
     */
    val FROM_HTML_OPTION_USE_CSS_COLORS =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_OPTION_USE_CSS_COLORS else 0

    /**
     * Flags indicating whether a line break follows the processing of the
     * given block element when calling [fromHtml]. By default, a line
     * break is added.
     */
    val FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE else 0

    /**
     * On API 24 and up these separator bits can be combined with or to choose per element type. On
     * older devices they have no effect.
     */
    val FROM_HTML_SEPARATOR_LINE_BREAK_DIV =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV else 0

    val FROM_HTML_SEPARATOR_LINE_BREAK_HEADING =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING else 0

    val FROM_HTML_SEPARATOR_LINE_BREAK_LIST =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST else 0

    val FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM else 0

    val FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH else 0

    /**
     * Flag indicating that multiple consecutive newline (\n) characters in the
     * to be converted text should be coalesced into a single <code><p></code>
     * tag.
     */
    val TO_HTML_PARAGRAPH_LINES_CONSECUTIVE =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE else 0

    /**
     * Flag indicating that every line of text found in the to be converted text
     * should be placed in its own paragraph demarcated by <code><p></code>
     * tags.
     */
    val TO_HTML_PARAGRAPH_LINES_INDIVIDUAL =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL else 0

}
