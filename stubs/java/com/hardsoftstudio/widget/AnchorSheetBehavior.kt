// Stand-in for the AnchorSheetBehavior library (com.hardsoftstudio.widget), which no served
// registry carries. The app's bottom sheet has an extra "anchor" resting state between collapsed
// and expanded; here that state is Material's half-expanded state of BottomSheetBehavior, with the
// anchor given as the fraction of the parent's height above the sheet's top edge.
package com.hardsoftstudio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class AnchorSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    abstract class AnchorSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    private var anchorCallback: BottomSheetCallback? = null

    init {
        isFitToContents = false
        isHideable = true
    }

    /** Fraction of the parent's height above the sheet's top edge in the anchor state. */
    var anchorOffset: Float
        get() = 1f - halfExpandedRatio
        set(value) {
            val ratio = 1f - value
            if (ratio > 0f && ratio < 1f) halfExpandedRatio = ratio
        }

    /** Visible height of the sheet, in pixels, while it rests at the anchor. */
    val anchorPosition: Int
        get() = (parentHeight() * halfExpandedRatio).toInt()

    fun setAnchorSheetCallback(callback: AnchorSheetCallback?) {
        anchorCallback?.let { removeBottomSheetCallback(it) }
        anchorCallback = callback?.let {
            object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) =
                    it.onStateChanged(bottomSheet, newState)

                override fun onSlide(bottomSheet: View, slideOffset: Float) =
                    it.onSlide(bottomSheet, slideOffset)
            }
        }
        anchorCallback?.let { addBottomSheetCallback(it) }
    }

    private var parentView: View? = null

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int,
    ): Boolean {
        parentView = parent
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    private fun parentHeight(): Int = parentView?.height ?: 0

    companion object {
        const val STATE_ANCHOR = STATE_HALF_EXPANDED
    }
}
