/*
 * Extension helpers for views that adjust margins, enable or disable a whole view tree, animate a
 * text view to a line limit, measure how text lays out, and show or hide the soft keyboard. The
 * measuring helpers build a StaticLayout from the view's own paint, so their results follow its
 * current text size and typeface. The helpers that depend on width give meaningful answers only
 * after the view has been laid out.
 */
package com.brivirel.flight.tracker.util.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.children

/**
 * Only views whose layout params carry margins are changed; for any other view the call does
 * nothing.
 */
fun View.setTopMargin(topMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
}

fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
}

fun View.setEnabledRecursive(enabled: Boolean) {
    isEnabled = enabled
    // Recursion reaches every descendant, not just direct children, with the same enabled state.
    if (this is ViewGroup) {
        children.forEach { it.setEnabledRecursive(enabled) }
    }
}

/**
 * Animates the height of the text view from its current height to the height of [maxLines] lines.
 */
fun TextView.animateMaxLines(maxLines: Int, duration: Int) {
    val textView = this
    // Holds the start height, measured now, and the end height after the new line limit is
    // applied; building this array already sets maxLines on the view.
    val array = intArrayOf(
        textView.measuredHeight,
        textView.apply { this.maxLines = maxLines }
            .run {
                // An exact current width with an unspecified height yields the height the text
                // needs at that width under the new limit.
                measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                measuredHeight
            }
    )
    // The maxHeight property is driven through setMaxHeight, so the view's height cap moves
    // between the two values on each frame.
    ObjectAnimator.ofInt(textView, "maxHeight", *array)
        .apply {
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The line limit is restored only if the animation actually reached the
                        // target height, so a run cut short leaves the pixel cap where it stopped.
                        if (textView.maxHeight == array[1]) {
                            textView.maxLines = maxLines
                        }
                    }
                }
            )
        }
        .setDuration(duration.toLong())
        .start()
}

/**
 * Lays the text out at the view's current width, so the count depends on the view already having a
 * width.
 */
fun TextView.countLines(text: CharSequence): Int {
    val textLayout = buildStaticLayout(text)
    return textLayout.lineCount
}

fun View.showKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first so the input method has this view as its target.
    requestFocus()
    inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.fitsOnSingleLine(text: CharSequence): Boolean {
    val textLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, Int.MAX_VALUE)
        .setMaxLines(1)
        .build()
    return measuredWidth >= textLayout.getLineWidth(0)
}

fun TextView.buildStaticLayout(text: CharSequence): StaticLayout {
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setBreakStrategy(
            Layout.BREAK_STRATEGY_HIGH_QUALITY
        )
        .build()
}
