package com.brivirel.flight.tracker.util.ui

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Only the bottom padding changes, growing by the system bars' bottom inset. The other sides keep
 * their recorded values.
 */
fun View.doOnApplyWindowInsetsForBottomPaddings(shouldRequestApply: Boolean = false) {
    doOnApplyWindowInsetsForPaddings(shouldRequestApply) { view, insets, initialPaddings ->
        val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            bottom = initialPaddings.bottom + systemWindowInsets.bottom
        )
    }
}

fun View.doOnApplyWindowInsetsForPaddings(
    shouldRequestApply: Boolean = false,
    f: (View, WindowInsetsCompat, paddings: Rect) -> Unit
) {
    // The padding is captured once, before any insets arrive. Each pass then adds to the original
    // padding instead of piling onto the previously adjusted one.
    val initialPaddings = recordInitialPaddingForView()

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        f(view, insets, initialPaddings)
        // The insets are returned unchanged so that child views still receive them.
        insets
    }

    if (shouldRequestApply) {
        // Without a request, the listener runs only when insets are next dispatched.
        requestApplyInsetsWhenAttached()
    }
}

/**
 * Call [View.requestApplyInsets] in a safe way. If the view is attached it calls through to
 * [View.requestApplyInsets], otherwise it sets a [View.OnAttachStateChangeListener] and
 * waits to be attached before calling through to [View.requestApplyInsets].
 */
private fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener is removed first, so the request is made on the first attach only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Simple utils function to record the current padding of a view
 */
private fun View.recordInitialPaddingForView() = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
