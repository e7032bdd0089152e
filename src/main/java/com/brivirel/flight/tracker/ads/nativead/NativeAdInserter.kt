/*
 * Inserts NativeAdItem entries with keys 0, 1, 2 and so on: the first at position, clamped to the
 * last index (0 on an empty list), then one after every two further items.
 */
package com.brivirel.flight.tracker.ads.nativead

import com.brivirel.flight.tracker.ui.view.list.ad.NativeAdItem

private const val FREQUENCY = 2

fun MutableList<Any>.insertAdItems(helper: NativeAdsHelper, position: Int) {
    var key = 0
    val index = minOf(position, this.size - 1).coerceAtLeast(0)
    add(
        index,
        NativeAdItem(key, helper)
    )

    var count = 0
    var start = index + 2

    while (start < this.size) {
        count++
        if (count >= FREQUENCY) {
            add(
                start,
                NativeAdItem(++key, helper)
            )
            count = 0
            start++
        }
        start++
    }
}
