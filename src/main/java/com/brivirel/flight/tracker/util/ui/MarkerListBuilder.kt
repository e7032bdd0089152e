/*
 * Builds list text where each item is prefixed with placeholder tags that spans then cover: an
 * icon image span and a space span of the given width. createMarkerListText joins the items with
 * separators and can capitalize the result. It then scans for each tag with applySpan and attaches
 * a new span at every match. With no icon the tags are left out, and plain spannable text with no
 * spans is returned.
 */
package com.brivirel.flight.tracker.util.ui

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import com.brivirel.flight.tracker.util.capitalizeEachWord
import com.brivirel.flight.tracker.util.ui.span.SpaceSpan

object MarkerListBuilder {

    // region Constants

    private const val CHECK_BOX = "[*]"
    private const val SPACE = "[S]"

    // endregion Constants

    // region Public Methods

    fun createMarkerListText(
        listIcon: Drawable?,
        listItem: List<String>,
        space: Int = 0,
        capitalize: Boolean = false,
        emptyLineBetweenFeatures: Boolean = true
    ): CharSequence {
        // The tags exist only as anchors for spans, so they are dropped when there is no icon to
        // draw.
        val checkBox = if (listIcon == null) "" else CHECK_BOX
        val spaceTag = if (listIcon == null) "" else SPACE
        val separator = if (emptyLineBetweenFeatures) "\n\n" else "\n"

        val strBuilder = StringBuilder()

        listItem.forEach {
            strBuilder.append(separator).append(checkBox).append(spaceTag).append(it)
        }

        // Only the leading separator is dropped, so items are separated by a blank line, or by a
        // single line break when emptyLineBetweenFeatures is false. For
        // example, [a, b] gives "[*][S]a\n\n[*][S]b".
        var srcText = strBuilder.toString().replaceFirst(Regex(separator), "")

        if (capitalize) {
            srcText = srcText.capitalizeEachWord(" ", "/")
        }

        val result = SpannableString(srcText)

        listIcon ?: return result

        // The image span draws the drawable within its bounds, so these are set to the intrinsic
        // size first.
        listIcon.setBounds(0, 0, listIcon.intrinsicWidth, listIcon.intrinsicHeight)

        applySpan(srcText, result, CHECK_BOX) { CenterVerticalImageSpan(listIcon) }
        applySpan(srcText, result, SPACE) { SpaceSpan(space) }

        return result
    }

    // endregion Public Methods

    // region Private Methods

    private fun applySpan(
        srcText: String,
        result: SpannableString,
        template: String,
        spanBuilder: () -> Any
    ) {
        // Starting at minus the tag length makes the first search begin at index 0. Each later
        // search resumes just past the previous match. For example, with "[*]" matched at 0, the
        // next search starts at 3.
        var isStartSearchFrom = -template.length
        do {
            isStartSearchFrom = srcText.indexOf(template, isStartSearchFrom + template.length)
            if (isStartSearchFrom != -1 && srcText[isStartSearchFrom + 1] != '\n') {
                // A new span object is built for each occurrence, because setting a span already
                // on the text moves it instead of adding a second one.
                val s = spanBuilder.invoke()
                result.setSpan(
                    s,
                    isStartSearchFrom,
                    isStartSearchFrom + template.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } while (isStartSearchFrom != -1)
    }

    // endregion Private Methods
}
