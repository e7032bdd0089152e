package com.brivirel.android.event.purchase

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A checkout on an offer screen failed: the product, the screen, where the screen was opened from
 * and why the store refused. The product name is sent only when known.
 */
class CheckoutFailedEvent(
    productId: String,
    screenId: String,
    source: String,
    productName: String?,
    reason: String
) : AppEvent("Checkout Failed") {

    init {
        data.putString("Product ID", productId)
        data.putString("Screen ID", screenId)
        data.putString("Source", source)
        productName?.let { data.putString("Product Name", it) }
        data.putString("Reason", reason)
    }
}
