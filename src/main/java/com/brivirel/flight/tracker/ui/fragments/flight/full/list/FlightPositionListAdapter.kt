/*
 * Adds calls that act on view holders currently laid out in the attached RecyclerView. Ad holders
 * are found by scanning every adapter position, while the flight info holder is looked up only at
 * position 0. If the adapter is detached, or a position has no laid-out holder of the expected
 * type, nothing happens for it.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import com.brivirel.flight.tracker.ui.view.list.ad.NativeAdItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class FlightPositionListAdapter(
    list: List<IFlexible<*>>? = null,
    listeners: Any? = null,
    stableIds: Boolean = false
) : FlexibleAdapter<IFlexible<*>>(list, listeners, stableIds) {

    /**
     * Rows off screen have no laid-out holder, so their ads are skipped.
     */
    fun startAds() {
        for (position in 0 until itemCount) {
            (recyclerView?.findViewHolderForAdapterPosition(position) as? NativeAdItem.NativeAdViewHolder)?.recycle()
        }
    }

    fun stopAds() {
        for (position in 0 until itemCount) {
            (recyclerView?.findViewHolderForAdapterPosition(position) as? NativeAdItem.NativeAdViewHolder)?.release()
        }
    }

    fun startFirstHolder() {
        (recyclerView?.findViewHolderForAdapterPosition(0) as? FlightInfoItem.FlightInfoViewHolder)?.start()
    }

    fun stopFirstHolder() {
        (recyclerView?.findViewHolderForAdapterPosition(0) as? FlightInfoItem.FlightInfoViewHolder)?.stop()
    }

    fun pauseFirstHolder() {
        (recyclerView?.findViewHolderForAdapterPosition(0) as? FlightInfoItem.FlightInfoViewHolder)?.pause()
    }
}
