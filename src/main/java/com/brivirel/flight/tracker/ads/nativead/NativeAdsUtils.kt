/*
 * Inserts native ad items into a feed list: one at startIndex, then one after every further two
 * items.
 */
package com.brivirel.flight.tracker.ads.nativead

import com.brivirel.flight.tracker.ui.view.list.ad.NativeAdItem
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

fun MutableList<AbstractFlexibleItem<*>>.addNativeAdItems(helper: NativeAdsHelper, startIndex: Int) {
    add(startIndex, NativeAdItem(0, helper))
    // For example, with startIndex 0 and items a–e, the result is ad0, a, b, ad1, c, d, ad2, e.
    var index = startIndex + 2
    var count = 0
    var adCount = 0
    while (index < size) {
        count++
        if (count >= 2) {
            // add ad item
            adCount++
            add(index, NativeAdItem(adCount, helper))
            index++
            count = 0
        }
        index++
    }
}
