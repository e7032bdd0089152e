/*
 * Reports a purchase left in the pending state as a developer analytics event, recording its
 * product id and whether it was a subscription or a one-time product.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.billing.abstraction.Purchase

object ErrorLogger {
    fun logPendingPurchase(purchase: Purchase, isSubscription: Boolean) {
        DevAnalyticsManager.logEvent(
            DevEvent(
                "billing_pending_purchase",
                hashMapOf(
                    "productId" to purchase.sku,
                    "purchaseType" to if (isSubscription) "Subscription" else "Inapp"
                )
            )
        )
    }
}
