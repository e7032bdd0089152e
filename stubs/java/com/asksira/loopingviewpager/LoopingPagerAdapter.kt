// Stand-in for the looping view pager library (com.asksira.loopingviewpager), which no served
// registry carries: a pager adapter over a fixed list that, when infinite, adds a copy of the last
// page before the first and of the first after the last, so swiping past an end wraps around.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPagerAdapter<T>(
    private val itemList: List<T>,
    val isInfinite: Boolean
) : PagerAdapter() {

    val listCount: Int
        get() = itemList.size

    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    open fun getItemViewType(listPosition: Int): Int = 0

    fun getItem(listPosition: Int): T? = itemList.getOrNull(listPosition)

    /**
     * The list position shown at a pager position: pager page 0 shows the last item and page
     * listCount + 1 the first.
     */
    fun toListPosition(position: Int): Int =
        if (!isInfinite || listCount == 0) position else (position - 1 + listCount) % listCount

    override fun getCount(): Int = if (isInfinite && listCount > 0) listCount + 2 else listCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = toListPosition(position)
        val viewType = getItemViewType(listPosition)
        val view = inflateView(viewType, container, listPosition)
        bindView(view, listPosition, viewType)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
