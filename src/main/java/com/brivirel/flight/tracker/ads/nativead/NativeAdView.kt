/*
 * Configures an OptimizedNativeAd with timed refresh off, refresh on visibility changes and a
 * custom layout. After super.onMeasure, it resizes itself to the ad content. If the tree holds no
 * adContent child, the size from super.onMeasure stays.
 */
package com.brivirel.flight.tracker.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.applovin.nativeads.OptimizedNativeAd

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OptimizedNativeAd(context, attrs, defStyleAttr) {

    init {
        setAutoRefreshEnabled(false)
        setAutoRefreshOnVisibilityChanges(true)
        setCustomLayoutId(LayoutIds.nativeAdLayout)
    }

    // Breadth-first search for the ad content view; its size is then applied to its siblings and to this view.
    private fun findAdView() {
        val queue = mutableListOf<View>().apply { add(this@NativeAdView) }
        while (queue.isNotEmpty()) {
            // Only ViewGroups are added to the queue, and the root is this view.
            val current = queue.removeAt(0) as ViewGroup
            for (i in 0 until current.childCount) {
                val child = current.getChildAt(i)
                if (child.id == ResourceIds.adContent) {
                    matchSizeToAd(current, child)
                    return
                } else if (child is ViewGroup) {
                    queue.add(child)
                }
            }
        }
    }

    private fun matchSizeToAd(current: ViewGroup, child: View) {
        for (i in 0 until current.childCount) {
            val view = current.getChildAt(i)
            // Skips the content view itself and any sibling that already has its size, so
            // re-measuring happens only where sizes differ.
            if (view.id != child.id && (view.measuredWidth != child.measuredWidth || view.measuredHeight != child.measuredHeight)) {
                view.measure(
                    MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
                )
            }
        }
        // Replaces the size that super.onMeasure set. This is allowed because the call runs inside
        // onMeasure.
        setMeasuredDimension(child.measuredWidth, child.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must run first, so that the ad content has measured sizes before they are copied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        findAdView()
    }
}
