/*
 * Extends the anchor sheet behavior so that its dragging, flinging and nested scrolling can be
 * switched off. Every override checks isLocked and the private nestedScrolling flag before passing
 * the call to the parent. When blocked, the Boolean handlers return false and the others do
 * nothing. nestedScrolling is set by the first pre-scroll that is passed on and cleared only by a
 * stop that is passed on, so every handler is blocked between those two calls.
 */
package com.brivirel.flight.tracker.ui.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.hardsoftstudio.widget.AnchorSheetBehavior

class LockableBottomSheetBehavior<V : View> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AnchorSheetBehavior<V>(context, attrs) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): LockableBottomSheetBehavior<V> {
            val params = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
            val behavior = params.behavior
            require(behavior is LockableBottomSheetBehavior<*>) { "The view is not associated with LockableBottomSheetBehavior" }

            return (behavior as LockableBottomSheetBehavior<V>)
        }
    }

    /**
     * When true, every handler skips the parent. A stop that arrives while locked leaves
     * nestedScrolling as it was.
     */
    var isLocked = false

    // Set once a nested pre-scroll has been passed on; further touch and scroll handling is blocked until the scroll stops
    private var nestedScrolling = false

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // Returning false does not intercept, so the touch goes on to the child views.
        return if (isLocked || nestedScrolling) {
            false
        } else {
            super.onInterceptTouchEvent(parent, child, event)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return if (isLocked || nestedScrolling) {
            false
        } else {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        if (!isLocked && !nestedScrolling) {
            // The flag is set before super, so only the first pre-scroll of a scroll is passed on.
            // For example, with pre-scrolls of dy 10 and then dy 12, only the dy 10 call reaches
            // the parent.
            nestedScrolling = true
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        return if (isLocked || nestedScrolling) {
            false
        } else super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View
    ) {
        // A stop with no pre-scroll before it is not passed on. This keeps start and stop paired
        // with the flag.
        if (!isLocked && nestedScrolling) {
            nestedScrolling = false
            super.onStopNestedScroll(coordinatorLayout, child, target)
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (isLocked || nestedScrolling) {
            false
        } else {
            super.onTouchEvent(parent, child, event)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Shares the flag with the untyped overloads, so a scroll of either type blocks the other.
        return if (isLocked || nestedScrolling) {
            false
        } else {
            super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                axes,
                type
            )
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (!isLocked && !nestedScrolling) {
            // Same rule as the untyped pre-scroll: only the first call of each scroll, of either
            // type, reaches the parent.
            nestedScrolling = true
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        // Clearing the flag here lets the next touch or scroll reach the parent again.
        if (!isLocked && nestedScrolling) {
            nestedScrolling = false
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }
}
