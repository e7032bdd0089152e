/*
 * Binds an optional shared-codes string to a TextView, together with a Show all toggle and any
 * extra views that share its visibility. When codes exist, every view is made visible. The toggle
 * is shown only if the text takes more than one line or is ellipsized in its single line. That
 * check runs at once if the TextView is already laid out, otherwise in a one-shot layout listener.
 * Clicking the toggle flips its selected state and animates the text between one line and
 * unlimited lines. Null codes hide every view.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.util.view.animateTextViewMaxLinesChange

fun setViewsVisible(
    visible: Boolean,
    sharedCodesView: TextView,
    showAllButton: TextView,
    vararg otherViews: View,
) {
    applyVisibility(visible, sharedCodesView, showAllButton, *otherViews)
}

private fun applyVisibility(
    visible: Boolean,
    sharedCodesView: TextView,
    showAllButton: TextView,
    vararg otherViews: View,
) {
    // GONE rather than INVISIBLE, so hidden views take no space in the layout.
    val visibility = if (visible) View.VISIBLE else View.GONE

    sharedCodesView.visibility = visibility
    showAllButton.visibility = visibility
    otherViews.forEach { it.visibility = visibility }
}

fun Context.bindSharedCodes(
    sharedCodes: String?,
    sharedCodesTexView: TextView,
    showAllButton: TextView,
    vararg additionalViews: View,
) {
    if (sharedCodes != null) {
        val text = getString(StringRes2.sharedCodesFormat, sharedCodes)
        sharedCodesTexView.text = text
        // Line count and ellipsis data come from the current Layout, which reflects the new text
        // only after a layout pass with no pending request.
        if (sharedCodesTexView.isLaidOut && !sharedCodesTexView.isLayoutRequested) {
            setViewsVisible(true, sharedCodesTexView, showAllButton, *additionalViews)

            val lineCount = sharedCodesTexView.lineCount
            if (lineCount == 1) {
                // Ellipsis count of the only line: a long code list cut to fit one line gives a
                // count above zero, so the toggle appears.
                val ellipsisCount = sharedCodesTexView.layout.getEllipsisCount(lineCount - 1)
                if (ellipsisCount > 0) {
                    // Show all only if the text doesn't fit in the first line
                    showAllButton.show()
                    showAllButton.requestLayout()
                } else {
                    showAllButton.hide()
                }
            } else {
                showAllButton.show()
            }
        } else {
            // GONE views are not laid out, so they are made visible for the layout pass to run.
            setViewsVisible(true, sharedCodesTexView, showAllButton, *additionalViews)
            // Deferred check: the listener runs on the next layout, when lineCount and layout
            // match the text just set.
            sharedCodesTexView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the check runs once per bind rather than on every later
                    // layout.
                    v.removeOnLayoutChangeListener(this)

                    setViewsVisible(true, sharedCodesTexView, showAllButton, *additionalViews)

                    val textView = v as TextView
                    val lineCount = textView.lineCount
                    if (lineCount == 1) {
                        val ellipsisCount = textView.layout.getEllipsisCount(lineCount - 1)
                        if (ellipsisCount > 0) {
                            // Show all only if the text doesn't fit in the first line
                            showAllButton.show()
                            showAllButton.requestLayout()
                        } else {
                            showAllButton.hide()
                        }
                    } else {
                        showAllButton.show()
                    }
                }
            })
        }

        // Set on each bind, replacing any earlier click listener on the button.
        showAllButton.setOnClickListener { onShowAllClick(this, sharedCodesTexView, showAllButton, it) }
    } else {
        applyVisibility(false, sharedCodesTexView, showAllButton, *additionalViews)
    }
}

private fun onShowAllClick(
    context: Context,
    sharedCodesView: TextView,
    showAllButton: TextView,
    clickedView: View,
) {
    toggleExpanded(context, sharedCodesView, showAllButton)
}

private fun toggleExpanded(
    context: Context,
    sharedCodesView: TextView,
    showAllButton: TextView,
) {
    // The selected state doubles as the expanded flag: selected means expanded, with the button
    // offering Show less.
    showAllButton.isSelected = !showAllButton.isSelected

    if (!showAllButton.isSelected) {
        showAllButton.text = context.getText(StringRes2.showAllText)
        sharedCodesView.animateTextViewMaxLinesChange(1, 400)
    } else {
        showAllButton.text = context.getText(StringRes2.showLessText)
        sharedCodesView.animateTextViewMaxLinesChange(Int.MAX_VALUE, 400)
    }
}
