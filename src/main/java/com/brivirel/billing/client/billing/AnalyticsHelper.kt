/*
 * Builds a CheckoutFailedEvent from the product, screen, source, product name and failure reason.
 * It attaches any extra args to the event as key/value pairs, sends the event through BigFoot, and
 * then writes a debug log line.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.event.purchase.CheckoutFailedEvent
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.billing.client.BillingClientLog

object AnalyticsHelper {
    fun trackCheckoutFailed(
        productId: String,
        screenId: String,
        source: String,
        productName: String?,
        reason: String,
        args: Map<String, String>? = null
    ) {
        CheckoutFailedEvent(
            productId,
            screenId,
            source,
            productName,
            reason
        ).also { event ->
            attachArgs(event, args)
            BigFoot.logEvent(event)
            BillingClientLog.d("CheckoutFailedEvent is logged")
        }
    }

    private fun attachArgs(event: AppEvent, args: Map<String, String>?) {
        // A null map attaches nothing, and the event is still logged.
        args ?: return
        for (entry in args) {
            event.attach(entry.key, entry.value)
        }
    }
}
