/*
 * Converts between HTML strings and Spanned text, and passes flags to Html only on API 24 and
 * later.
 */
@file:JvmName("HtmlCompatKt")

package com.brivirel.ktandroid.support.v4.text

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.fromHtmlCompat(
        flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY,
        imageGetter: Html.ImageGetter? = null,
        tagHandler: Html.TagHandler? = null
): Spanned {
    // Below API 24 the flags are dropped, and the HtmlCompat flag constants are all zero there
    // anyway.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, flags, imageGetter, tagHandler)
    } else {
        Html.fromHtml(this, imageGetter, tagHandler)
    }
}

fun Spanned.toHtmlCompat(option: Int = HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.toHtml(this, option)
        else Html.toHtml(this)
