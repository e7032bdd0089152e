/*
 * Extension helpers for views and text views: deferring work until layout, adjusting margins,
 * showing and hiding the soft keyboard, and walking view trees to enable or test descendants. The
 * text helpers build a StaticLayout from the TextView's own paint, either on one unbounded line or
 * at the view's current width, to predict fit and line count without changing the view. The
 * max-lines animation measures the target height first and then animates maxHeight toward it. The
 * StaticLayout helpers and the fit check read measured or laid-out sizes, so they give meaningful
 * results only after the view has been laid out.
 */
package com.brivirel.flight.tracker.util.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.children

inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver
        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before the view has a size, so the listener stays
                // attached until both dimensions are positive; it is then removed so f runs at
                // most once.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
}

/**
 * Only mutates the existing params object and does nothing for params without margins; no layout
 * is requested here.
 */
fun View.setMarginTop(margin: Int) {
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = margin
    }
}

fun View.setMarginBottom(margin: Int) {
    val layoutParams = this.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.bottomMargin = margin
    }
}

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        requestFocus()
        // Falls back to this view when the focus request left no focused descendant.
        showSoftInput(findFocus() ?: this@showKeyboard, InputMethodManager.SHOW_FORCED)
    }
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun View.enableRecursively(enable: Boolean) {
    isEnabled = enable
    // Recurses depth-first, so every descendant of a ViewGroup gets the same enabled state.
    if (this is ViewGroup) children.forEach { it.enableRecursively(enable) }
}

fun View.checkRecursively(block: (view: View) -> Boolean): Boolean {
    // Short-circuits: returns true at the first view, in pre-order, for which block is true.
    return block(this) || (this is ViewGroup && children.any { it.checkRecursively(block) })
}

/**
 * Checks whether current text can fit in TextView width without line break effect.
 */
fun TextView.isFitTextInWidth(text: CharSequence): Boolean {
    val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(text, 0, text.length, paint, Int.MAX_VALUE)
            .setMaxLines(1)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(
            text,
            0,
            text.length,
            paint,
            Int.MAX_VALUE,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    }
    // For example, a measured width of 300 and a line width of 280.5 gives true, while a line
    // width of 310 gives false.
    return measuredWidth >= staticLayout.getLineWidth(0)
}

/**
 * Returns how many lines required for [text] depending on [TextView] width.
 */
fun TextView.expectLinesCount(text: CharSequence): Int {
    // Uses the current width, so the count reflects wrapping only once the view has a laid-out
    // width.
    val staticLayout = toStaticLayout(text)
    return staticLayout.lineCount
}

/**
 * Builds a [StaticLayout] for [text] with the same paint and width as this [TextView].
 */
fun TextView.toStaticLayout(
    text: CharSequence
): StaticLayout {
    val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The high-quality break strategy applies only on M and above; the legacy constructor has
        // no such option.
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(
            text,
            0,
            text.length,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
    }
    return staticLayout
}

/**
 * Changes max lines count to [newMaxLines] for a [TextView] with a height animation.
 */
fun TextView.animateTextViewMaxLinesChange(
    newMaxLines: Int,
    duration: Int
) {
    // Captured before maxLines changes, because the measure below overwrites measuredHeight.
    val startHeight = measuredHeight

    maxLines = newMaxLines

    // Measure with the new max lines to get the target height.
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val endHeight = measuredHeight

    // Animating maxHeight replaces the max-lines limit on the TextView during the animation.
    val anim = ObjectAnimator.ofInt(this, "maxHeight", startHeight, endHeight)
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Restores the line limit only if the animation reached its target height rather than
            // stopping at another value.
            if (maxHeight == endHeight) {
                // re-apply max lines once the target height is reached
                maxLines = newMaxLines
            }
        }
    })
    anim.setDuration(duration.toLong()).start()
}
