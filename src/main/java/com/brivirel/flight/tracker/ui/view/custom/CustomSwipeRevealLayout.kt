/*
 * Adds size rules and touch limits to a swipe-reveal layout that holds two children: the first is
 * the secondary view and the second is the main view. Measuring takes two passes. Both children
 * are first measured against the parent's specs, then each is measured again at an exact size that
 * its SizeMode picks from those first-pass sizes. Dragging can only start from a touch inside the
 * main view's bounds. The cached child references are refreshed on inflate and on every child add
 * or remove.
 */
package com.brivirel.flight.tracker.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.chauthai.swipereveallayout.SwipeRevealLayout
import kotlin.math.max
import kotlin.math.min

class CustomSwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRevealLayout(context, attrs) {

    /**
     * Picks which first-pass size a child is measured to in the second pass: the main view's, the
     * secondary view's, the larger of the two or the smaller.
     */
    enum class SizeMode {
        MAIN,
        SECONDARY,
        MAX,
        MIN
    }

    /**
     * By default the main view is as wide as the wider child, and the secondary view keeps its own
     * width but takes the main view's height. Each setter requests a layout, so a new mode takes
     * effect on the next measure.
     */
    var mainTargetWidthMode: SizeMode = SizeMode.MAX
        set(value) {
            field = value
            requestLayout()
        }

    var mainTargetHeightMode: SizeMode = SizeMode.MAIN
        set(value) {
            field = value
            requestLayout()
        }

    var secondaryTargetWidthMode: SizeMode = SizeMode.SECONDARY
        set(value) {
            field = value
            requestLayout()
        }

    var secondaryTargetHeightMode: SizeMode = SizeMode.MAIN
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Set only by updateChildViews; stays null until the second child has been added.
     */
    private var mainView: View? = null
    private var secondaryView: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateChildViews()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The caller's lock state is saved and put back after the locked call. Without this, a
        // single touch outside the main view would leave dragging locked for good.
        val lockDrag = isDragLocked
        // A drag may only start on the main view; elsewhere dragging is locked while intercepting
        if (!lockDrag && ev.isTouchOnMainView()) {
            return super.onInterceptTouchEvent(ev)
        } else {
            setLockDrag(true)
            val result = super.onInterceptTouchEvent(ev)
            setLockDrag(lockDrag)
            return result
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mainView = mainView
        val secondaryView = secondaryView
        // With only one child, mainView is null, so measuring fails here.
        if (mainView == null || secondaryView == null) {
            throw RuntimeException("Layout must have two children.")
        }
        // This pass under the parent's specs gives the natural sizes that the modes choose from.
        measureChild(secondaryView, widthMeasureSpec, heightMeasureSpec)
        measureChild(mainView, widthMeasureSpec, heightMeasureSpec)
        // Example: the secondary view measures 120 wide and the main view 300. The secondary
        // view's SECONDARY width mode keeps it at exactly 120, while the main view's MAX width
        // mode gives it exactly 300.
        val modeWidthSpecFirst = makeModeSpec(
            secondaryView.measuredWidth,
            mainView.measuredWidth,
            secondaryTargetWidthMode
        )
        val modeHeightSpecFirst = makeModeSpec(
            secondaryView.measuredHeight,
            mainView.measuredHeight,
            secondaryTargetHeightMode
        )
        val modeWidthSpecSecond = makeModeSpec(
            secondaryView.measuredWidth,
            mainView.measuredWidth,
            mainTargetWidthMode
        )
        val modeHeightSpecSecond = makeModeSpec(
            secondaryView.measuredHeight,
            mainView.measuredHeight,
            mainTargetHeightMode
        )
        secondaryView.measure(modeWidthSpecFirst, modeHeightSpecFirst)
        mainView.measure(modeWidthSpecSecond, modeHeightSpecSecond)

        // The layout size is the larger child plus padding, e.g. max(120, 300) = 300 wide before
        // padding.
        val maxWidth = max(secondaryView.measuredWidth, mainView.measuredWidth)
        val maxHeight = max(secondaryView.measuredHeight, mainView.measuredHeight)
        setMeasuredDimension(
            maxWidth + paddingLeft + paddingRight,
            maxHeight + paddingTop + paddingBottom
        )
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returns false for touches outside the main view, so the layout does not consume them.
        if (!ev.isTouchOnMainView()) {
            return false
        } else {
            return super.onTouchEvent(ev)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        updateChildViews()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        updateChildViews()
    }

    /**
     * Compares the event's x and y with the main view's edges, which are in this layout's
     * coordinates; the edges count as inside. Returns false while there is no main view.
     */
    private fun MotionEvent.isTouchOnMainView(
    ): Boolean {
        return mainView?.let {
            x >= it.left &&
                x <= it.right &&
                y >= it.top &&
                y <= it.bottom
        } ?: false
    }

    /**
     * Every branch builds an EXACTLY spec, so the second pass asks the child for that precise size
     * whatever its layout params say.
     */
    private fun makeModeSpec(
        secondaryViewSize: Int,
        mainViewSize: Int,
        sizeMode: SizeMode,
    ): Int = when (sizeMode) {
        SizeMode.MAIN -> MeasureSpec.makeMeasureSpec(mainViewSize, MeasureSpec.EXACTLY)
        SizeMode.SECONDARY -> MeasureSpec.makeMeasureSpec(secondaryViewSize, MeasureSpec.EXACTLY)
        SizeMode.MAX -> MeasureSpec.makeMeasureSpec(
            max(mainViewSize, secondaryViewSize),
            MeasureSpec.EXACTLY
        )
        SizeMode.MIN -> MeasureSpec.makeMeasureSpec(
            min(mainViewSize, secondaryViewSize),
            MeasureSpec.EXACTLY
        )
    }

    // The first child is the secondary view, the second one the main view
    private fun updateChildViews() {
        val childCount = childCount
        // Because onViewAdded calls this method, adding a third child throws at once.
        if (childCount > 2) {
            throw RuntimeException("Layout must have two children.")
        }
        if (childCount == 2) {
            val secondaryView = getChildAt(0)
            val mainView = getChildAt(1)
            this.secondaryView = secondaryView
            this.mainView = mainView
        } else if (childCount == 1) {
            // A lone child is treated as the secondary view.
            val secondaryView = getChildAt(0)
            this.secondaryView = secondaryView
            this.mainView = null
        } else {
            this.secondaryView = null
            this.mainView = null
        }
    }

}
