// Stand-in for the looping view pager library (com.asksira.loopingviewpager), which no served
// registry carries: a ViewPager that, with a LoopingPagerAdapter, jumps from an end copy to the real
// page once a swipe settles, reports the list position to an indicator callback and can turn pages
// on its own every interval milliseconds.
package com.asksira.loopingviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class LoopingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var interval: Long = 5000L

    private var onIndicatorProgress: ((selectingPosition: Int, progress: Float) -> Unit)? = null

    private val autoScroll = Runnable {
        val count = adapter?.count ?: 0
        if (count > 1) setCurrentItem((currentItem + 1) % count, true)
        startAutoScroll()
    }

    private val loopingAdapter: LoopingPagerAdapter<*>?
        get() = adapter as? LoopingPagerAdapter<*>

    /**
     * The number of real pages, without the end copies.
     */
    val indicatorCount: Int
        get() = loopingAdapter?.listCount ?: adapter?.count ?: 0

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val listPosition = loopingAdapter?.toListPosition(position) ?: position
                onIndicatorProgress?.invoke(listPosition, positionOffset)
            }

            override fun onPageScrollStateChanged(state: Int) {
                val looping = loopingAdapter ?: return
                if (state != SCROLL_STATE_IDLE || !looping.isInfinite || looping.listCount == 0) return
                when (currentItem) {
                    0 -> setCurrentItem(looping.listCount, false)
                    looping.listCount + 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    fun setOnIndicatorProgress(callback: (selectingPosition: Int, progress: Float) -> Unit) {
        onIndicatorProgress = callback
    }

    fun startAutoScroll() {
        removeCallbacks(autoScroll)
        postDelayed(autoScroll, interval)
    }

    fun stopAutoScroll() {
        removeCallbacks(autoScroll)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
