/*
 * Extensions that list a ViewGroup's children, sum a view's padding per axis and detach a view
 * from its parent.
 */
package com.brivirel.ktandroid.platform.view

import android.view.View
import android.view.ViewGroup

/**
 * Not mutable list of all child views
 */
val ViewGroup.childViews: List<View>
    get() = when (childCount) {
        0 -> emptyList()
        else -> (0 until childCount).map { idx -> getChildAt(idx) }
    }

/**
 * Vertical padding
 */
val View.paddingVertical: Int
    get() = paddingBottom + paddingTop

/**
 * Horizontal padding
 */
val View.paddingHorizontal: Int
    get() = paddingRight + paddingLeft

fun View.removeFromParent(): Boolean {
    // A null or non-ViewGroup parent yields false; otherwise the view is removed and true is
    // returned.
    val viewGroup = parent as? ViewGroup
    return viewGroup?.run {
        removeView(this@removeFromParent)
        true
    } ?: false
}
