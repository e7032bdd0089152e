/*
 * Gives every android.view.View a set of Kotlin extension functions and properties with a Compat
 * suffix. Each one forwards to the matching static method of androidx.core.view.ViewCompat, with
 * the receiver passed as the first argument. The extension properties have no backing field, so
 * each read or write is a new call on the view, and a read returns whatever the view reports at
 * that moment. Many functions are declared inline, so their bodies are copied into callers and a
 * change to them takes effect only when those callers are recompiled.
 */
package com.brivirel.ktandroid.support.v4.view

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewParent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat

public inline fun View.addKeyboardNavigationClustersCompat(views: Collection<View>, direction: Int) {
    ViewCompat.addKeyboardNavigationClusters(this, views, direction)
}

public inline fun View.cancelDragAndDropCompat() {
    ViewCompat.cancelDragAndDrop(this)
}

public var View.backgroundTintModeCompat: PorterDuff.Mode?
    get() = ViewCompat.getBackgroundTintMode(this)
    set(tintMode) {
        ViewCompat.setBackgroundTintMode(this, tintMode)
    }

/**
 * The setter passes null straight through, and View.setClipBounds(null) removes any clip rather
 * than setting an empty one.
 */
public var View.clipBoundsCompat: Rect?
    get() = ViewCompat.getClipBounds(this)
    set(clipBounds) {
        ViewCompat.setClipBounds(this, clipBounds)
    }

public val View.displayCompat: Display?
    get() = ViewCompat.getDisplay(this)

/**
 * Elevation is one of three linked values, with translationZCompat and zCompat further down; z
 * reads as elevation plus translationZ.
 */
public var View.elevationCompat: Float
    get() = ViewCompat.getElevation(this)
    set(elevation) {
        ViewCompat.setElevation(this, elevation)
    }

public var View.importantForAccessibilityCompat: Int
    get() = ViewCompat.getImportantForAccessibility(this)
    set(mode) {
        ViewCompat.setImportantForAccessibility(this, mode)
    }

public var View.importantForAutofillCompat: Int
    get() = ViewCompat.getImportantForAutofill(this)
    set(mode) {
        ViewCompat.setImportantForAutofill(this, mode)
    }

public val View.isImportantForAutofillCompat: Boolean
    get() = ViewCompat.isImportantForAutofill(this)

public var View.labelForCompat: Int
    get() = ViewCompat.getLabelFor(this)
    set(id) {
        ViewCompat.setLabelFor(this, id)
    }

public var View.layoutDirectionCompat: Int
    get() = ViewCompat.getLayoutDirection(this)
    set(layoutDirection) {
        ViewCompat.setLayoutDirection(this, layoutDirection)
    }

/**
 * The getter goes through ViewCompat, but the setter calls View.setMinimumHeight on the receiver
 * directly. Both work on the same minimum height.
 */
public var View.minimumHeightCompat: Int
    get() = ViewCompat.getMinimumHeight(this)
    set(minHeight) {
        setMinimumHeight(minHeight)
    }

/**
 * As with the minimum height, reads go through ViewCompat and writes call View.setMinimumWidth
 * directly.
 */
public var View.minimumWidthCompat: Int
    get() = ViewCompat.getMinimumWidth(this)
    set(minWidth) {
        setMinimumWidth(minWidth)
    }

public var View.nextClusterForwardIdCompat: Int
    get() = ViewCompat.getNextClusterForwardId(this)
    set(nextClusterForwardId) {
        ViewCompat.setNextClusterForwardId(this, nextClusterForwardId)
    }

/**
 * This property is read-only; to change start and end padding, set all four sides at once with
 * setPaddingRelativeCompat.
 */
public val View.paddingEndCompat: Int
    get() = ViewCompat.getPaddingEnd(this)

public val View.paddingStartCompat: Int
    get() = ViewCompat.getPaddingStart(this)

public val View.parentForAccessibility: ViewParent?
    get() = ViewCompat.getParentForAccessibility(this)

/**
 * The setter replaces every scroll indicator flag at once; use setScrollIndicatorsCompat below to
 * change only some of them.
 */
public var View.scrollIndicatorsCompat: Int
    get() = ViewCompat.getScrollIndicators(this)
    set(indicators) {
        ViewCompat.setScrollIndicators(this, indicators)
    }

/**
 * Only the bits set in mask change, and the rest keep their value: with mask covering just the top
 * flag, passing indicators 0 clears the top indicator and leaves the bottom one as it was.
 */
public inline fun View.setScrollIndicatorsCompat(indicators: Int, mask: Int) {
    ViewCompat.setScrollIndicators(this, indicators, mask)
}

public var View.transitionNameCompat: String?
    get() = ViewCompat.getTransitionName(this)
    set(transitionName) {
        ViewCompat.setTransitionName(this, transitionName)
    }

public var View.translationZCompat: Float
    get() = ViewCompat.getTranslationZ(this)
    set(translationZ) {
        ViewCompat.setTranslationZ(this, translationZ)
    }

public val View.windowSystemUiVisibilityCompat: Int
    get() = ViewCompat.getWindowSystemUiVisibility(this)

/**
 * The platform stores a new z as translationZ = z - elevation, so with elevationCompat at 4f,
 * setting zCompat = 10f leaves translationZ at 6f and elevation unchanged.
 */
public var View.zCompat: Float
    get() = ViewCompat.getZ(this)
    set(z) {
        ViewCompat.setZ(this, z)
    }

public val View.hasAccessibilityDelegateCompat: Boolean
    get() = ViewCompat.hasAccessibilityDelegate(this)

public val View.hasExplicitFocusableCompat: Boolean
    get() = ViewCompat.hasExplicitFocusable(this)

/**
 * The property uses the ViewCompat overload without a type; call the function form below to ask
 * about one nested scroll type.
 */
public val View.hasNestedScrollingParentCompat: Boolean
    get() = ViewCompat.hasNestedScrollingParent(this)

public inline fun View.hasNestedScrollingParentCompat(type: Int): Boolean {
    return ViewCompat.hasNestedScrollingParent(this, type)
}

public val View.hasOnClickListenersCompat: Boolean
    get() = ViewCompat.hasOnClickListeners(this)

public val View.hasOverlappingRenderingCompat: Boolean
    get() = ViewCompat.hasOverlappingRendering(this)

public var View.hasTransientStateCompat: Boolean
    get() = ViewCompat.hasTransientState(this)
    set(hasTransientState) {
        ViewCompat.setHasTransientState(this, hasTransientState)
    }

public val View.isAttachedToWindowCompat: Boolean
    get() = ViewCompat.isAttachedToWindow(this)

public var View.isFocusedByDefaultCompat: Boolean
    get() = ViewCompat.isFocusedByDefault(this)
    set(isFocusedByDefault) {
        ViewCompat.setFocusedByDefault(this, isFocusedByDefault)
    }

public val View.isInLayoutCompat: Boolean
    get() = ViewCompat.isInLayout(this)

public val View.isKeyboardNavigationClusterCompat: Boolean
    get() = ViewCompat.isKeyboardNavigationCluster(this)

public val View.isLaidOutCompat: Boolean
    get() = ViewCompat.isLaidOut(this)

public val View.isLayoutDirectionResolvedCompat: Boolean
    get() = ViewCompat.isLayoutDirectionResolved(this)

public var View.isNestedScrollingEnabledCompat: Boolean
    get() = ViewCompat.isNestedScrollingEnabled(this)
    set(enabled) {
        ViewCompat.setNestedScrollingEnabled(this, enabled)
    }

public val View.isPaddingRelativeCompat: Boolean
    get() = ViewCompat.isPaddingRelative(this)

public inline fun View.setPaddingRelativeCompat(
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    ViewCompat.setPaddingRelative(this, start, top, end, bottom)
}

/**
 * currentCluster may be null, and the nullable result covers the case where no cluster is found in
 * that direction.
 */
public fun View.keyboardNavigationClusterSearchCompat(
    currentCluster: View?,
    direction: Int
): View? {
    return ViewCompat.keyboardNavigationClusterSearch(this, currentCluster, direction)
}

/**
 * The view moves sideways by offset pixels without a new layout pass: left 20 and right 120 with
 * offset -8 become 12 and 112.
 */
public fun View.offsetLeftAndRightCompat(offset: Int) {
    ViewCompat.offsetLeftAndRight(this, offset)
}

/**
 * Works like the horizontal offset, but on top and bottom; a positive offset moves the view down.
 */
public fun View.offsetTopAndBottomCompat(offset: Int) {
    ViewCompat.offsetTopAndBottom(this, offset)
}

public fun View.onApplyWindowInsetsCompat(insets: WindowInsetsCompat): WindowInsetsCompat {
    return ViewCompat.onApplyWindowInsets(this, insets)
}

public fun View.onInitializeAccessibilityNodeInfoCompat(info: AccessibilityNodeInfoCompat) {
    ViewCompat.onInitializeAccessibilityNodeInfo(this, info)
}

/**
 * arguments defaults to null, so an action that needs no extra data can be called with only its
 * action id.
 */
public fun View.performAccessibilityActionCompat(
    action: Int,
    arguments: Bundle? = null
): Boolean {
    return ViewCompat.performAccessibilityAction(this, action, arguments)
}

public fun View.postInvalidateOnAnimationCompat(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) {
    ViewCompat.postInvalidateOnAnimation(this, left, top, right, bottom)
}

public inline fun View.postInvalidateOnAnimationCompat() {
    ViewCompat.postInvalidateOnAnimation(this)
}

/**
 * Posts the action to run on the next animation frame; it invalidates nothing.
 */
public inline fun View.postOnAnimationCompat(action: Runnable) {
    ViewCompat.postOnAnimation(this, action)
}

/**
 * Kotlin's SAM conversion turns the lambda into a Runnable. Unlike the Runnable overload, this
 * function is not inline.
 */
public fun View.postOnAnimationCompat(action: () -> Unit) {
    ViewCompat.postOnAnimation(this, action)
}

public inline fun View.postOnAnimationDelayedCompat(action: Runnable, delayMillis: Long) {
    ViewCompat.postOnAnimationDelayed(this, action, delayMillis)
}

/**
 * delayMillis comes first here, unlike in the Runnable overload, so the action can be written as a
 * trailing lambda; Kotlin's SAM conversion turns it into a Runnable.
 */
public fun View.postOnAnimationDelayedCompat(
    delayMillis: Long,
    action: () -> Unit
) {
    ViewCompat.postOnAnimationDelayed(this, action, delayMillis)
}

public inline fun View.requestApplyInsetsCompat() {
    ViewCompat.requestApplyInsets(this)
}

public fun View.restoreDefaultFocusCompat(): Boolean {
    return ViewCompat.restoreDefaultFocus(this)
}

public var View.accessibilityLiveRegionCompat: Int
    get() = ViewCompat.getAccessibilityLiveRegion(this)
    set(mode) {
        ViewCompat.setAccessibilityLiveRegion(this, mode)
    }

public inline fun View.setAccessibilityDelegateCompat(delegate: AccessibilityDelegateCompat?) {
    ViewCompat.setAccessibilityDelegate(this, delegate)
}

public val View.accessibilityNodeProviderCompat: AccessibilityNodeProviderCompat?
    get() = ViewCompat.getAccessibilityNodeProvider(this)

/**
 * Each call returns a ViewPropertyAnimatorCompat for this view, and chained calls on it set up the
 * animation.
 */
public fun View.animateCompat(): ViewPropertyAnimatorCompat {
    return ViewCompat.animate(this)
}

public inline fun View.dispatchApplyWindowInsetsCompat(insets: WindowInsetsCompat): WindowInsetsCompat {
    return ViewCompat.dispatchApplyWindowInsets(this, insets)
}

/**
 * This call and dispatchStartTemporaryDetachCompat forward the two halves of a temporary detach;
 * start comes before finish.
 */
public inline fun View.dispatchFinishTemporaryDetachCompat() {
    ViewCompat.dispatchFinishTemporaryDetach(this)
}

/**
 * consumed tells the nested scrolling parent whether this view already used the fling itself. The
 * result is true when the parent consumed it.
 */
public inline fun View.dispatchNestedFlingCompat(
    velocityX: Float,
    velocityY: Float,
    consumed: Boolean
): Boolean {
    return ViewCompat.dispatchNestedFling(this, velocityX, velocityY, consumed)
}

public inline fun View.dispatchNestedPreFlingCompat(
    velocityX: Float,
    velocityY: Float
): Boolean {
    return ViewCompat.dispatchNestedPreFling(this, velocityX, velocityY)
}

/**
 * Every argument has a default, so a call with no arguments offers a zero delta; type 0 is
 * ViewCompat.TYPE_TOUCH. When consumed is not null, the parent writes the dx and dy it took into
 * its first two entries, and the caller scrolls only the rest.
 */
public inline fun View.dispatchNestedPreScrollCompat(
    dx: Int = 0,
    dy: Int = 0,
    consumed: IntArray? = null,
    offsetInWindow: IntArray? = null,
    type: Int = 0
): Boolean {
    return ViewCompat.dispatchNestedPreScroll(this, dx, dy, consumed, offsetInWindow, type)
}

/**
 * This call follows a scroll the view has made itself. The consumed values are what it scrolled,
 * the unconsumed values are what it could not, and type again defaults to ViewCompat.TYPE_TOUCH.
 */
public fun View.dispatchNestedScrollCompat(
    dxConsumed: Int = 0,
    dyConsumed: Int = 0,
    dxUnconsumed: Int = 0,
    dyUnconsumed: Int = 0,
    offsetInWindow: IntArray? = null,
    type: Int = 0
): Boolean {
    return ViewCompat.dispatchNestedScroll(this, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
}

public inline fun View.dispatchStartTemporaryDetachCompat() {
    ViewCompat.dispatchStartTemporaryDetach(this)
}

public var View.backgroundTintListCompat: ColorStateList?
    get() = ViewCompat.getBackgroundTintList(this)
    set(tintList) {
        ViewCompat.setBackgroundTintList(this, tintList)
    }
