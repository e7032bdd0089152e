/*
 * Fills a shared-codes TextView and manages its show-all toggle button. updateCodeShare sets the
 * formatted text and shows every passed view, or hides them all with GONE when the codes are null.
 * The toggle is offered only when the text does not fit the view's width. The button's selected
 * state records whether the text is expanded, and each tap flips it.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.util.view.animateTextViewMaxLinesChange
import com.brivirel.flight.tracker.util.view.isFitTextInWidth

fun Context.updateCodeShare(
    sharedCodes: String?,
    sharedCodesTexView: TextView,
    showAllButton: TextView,
    vararg additionalViews: View
) {
    if (sharedCodes != null) {
        val sharedCodesText = getString(R.string.shared_codes_placeholder, sharedCodes)
        sharedCodesTexView.text = sharedCodesText
        // The views are made visible first, so the fit check below can still switch the button to
        // INVISIBLE.
        showViews(true, sharedCodesTexView, showAllButton, *additionalViews)

        if (sharedCodesTexView.isFitTextInWidth(sharedCodesText)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
            showAllButton.visibility = View.INVISIBLE
        } else {
            showAllButton.visibility = View.VISIBLE
            showAllButton.setOnClickListener {
                updateSharedCodesSection(sharedCodesTexView, showAllButton)
            }
        }
    }

    if (sharedCodes == null) {
        showViews(false, sharedCodesTexView, showAllButton, *additionalViews)
    }
}

private fun showViews(
    show: Boolean,
    sharedCodesTexView: TextView,
    showAllButton: TextView,
    vararg additionalViews: View
) {
    val visibility = if (show) View.VISIBLE else View.GONE
    sharedCodesTexView.visibility = visibility
    showAllButton.visibility = visibility
    additionalViews.forEach { it.visibility = visibility }
}

private fun Context.updateSharedCodesSection(sharedCodesTexView: TextView, showAllButton: TextView) {
    // The first tap selects the button and expands to Int.MAX_VALUE lines; the next tap collapses
    // back to one line, both with duration argument 400.
    showAllButton.isSelected = !showAllButton.isSelected

    if (!showAllButton.isSelected) {
        showAllButton.text = getText(R.string.common_show_all)
        sharedCodesTexView.animateTextViewMaxLinesChange(1, 400)
    } else {
        showAllButton.text = getText(R.string.common_hide_all)
        sharedCodesTexView.animateTextViewMaxLinesChange(Int.MAX_VALUE, 400)
    }
}
