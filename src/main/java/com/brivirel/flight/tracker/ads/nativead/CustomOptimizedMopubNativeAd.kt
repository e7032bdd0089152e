/*
 * A native ad view with a fixed layout and auto-refresh turned off, which resizes its content
 * around the view with id mainContent after each measure pass. onMeasure first runs the normal
 * measure. A breadth-first search then finds the first view with that id. Its siblings are
 * remeasured to exactly its size, and the ad view takes that size too. If no such view is found,
 * the size measured by the superclass stands.
 */
package com.brivirel.flight.tracker.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.R
import com.mopub.nativeads.OptimizedMoPubNativeAd

class CustomOptimizedMopubNativeAd @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OptimizedMoPubNativeAd(context, attrSet, defStyleAttr) {

    /**
     * Runs on construction, so every instance uses view_native_ad and never refreshes by itself.
     */
    init {
        customLayoutId = R.layout.view_native_ad
        setAutoRefreshEnabled(false)
        setAutoRefreshOnVisibilityChanges(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        adjustAdditionalContent()
    }

    private fun adjustAdditionalContent() {
        val groups: MutableList<View> = mutableListOf()
        groups.add(this)

        // Breadth-first queue: the first match found is the shallowest one. The cast below holds
        // because only ViewGroups are ever queued.
        while (groups.isNotEmpty()) {
            val g = groups.removeAt(0) as ViewGroup
            val count = g.childCount
            if (count > 0) {
                var i = 0
                while (i < count) {
                    val item = g.getChildAt(i)
                    // Stops at the first match, so later views with the same id are never
                    // adjusted.
                    if (item.id == R.id.mainContent) {
                        adjustViews(g, item)
                        return
                    }

                    if (item is ViewGroup) {
                        groups.add(item)
                    }

                    i++
                }
            }
        }
    }

    /**
     * For example, if mainContent measured 300x250 and a sibling 300x100, the sibling is
     * remeasured EXACTLY to 300x250, while a 300x250 sibling is left alone.
     */
    private fun adjustViews(parent: ViewGroup, advertView: View) {
        val count = parent.childCount
        if (count > 0) {
            var i = 0
            while (i < count) {
                val v = parent.getChildAt(i)
                // Skips every child sharing the advert's id, including the advert itself.
                if (v.id != advertView.id) {
                    if (v.measuredWidth != advertView.measuredWidth || v.measuredHeight != advertView.measuredHeight) {
                        v.measure(
                            MeasureSpec.makeMeasureSpec(advertView.measuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(advertView.measuredHeight, MeasureSpec.EXACTLY)
                        )
                    }
                }
                i++
            }
        }

        // Overrides the size set by super.onMeasure.
        setMeasuredDimension(advertView.measuredWidth, advertView.measuredHeight)
    }
}
