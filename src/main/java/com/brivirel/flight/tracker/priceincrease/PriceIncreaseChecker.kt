/*
 * Finds the user's active subscription among the given SKUs and builds the details shown for a
 * price increase. queryPriceIncrease connects a new billing client, reads subscription purchases,
 * picks a SKU, then chains SKU details, period parsing and price formatting. Any step yielding
 * null, or any thrown error, makes the whole result null.
 */
package com.brivirel.flight.tracker.priceincrease

import android.app.Application
import com.android.billingclient.api.BillingClient

class PriceIncreaseChecker(private val context: Application) {

    suspend fun queryPriceIncrease(skus: List<String>): PriceIncreaseSkuDetails? {
        return try {
            // The listener is required by the builder, so an empty one is supplied.
            val billingClient = BillingClient.newBuilder(context)
                // Purchase updates are ignored
                .setListener { _, _ -> }
                .enablePendingPurchases()
                .build()

            if (!connectBillingClient(billingClient)) {
                return null
            }

            // A failed query returns null here. An empty list passes, finds no SKU below and also
            // ends in null.
            val purchases = queryPurchases(billingClient) ?: return null

            // Order of skus sets priority: the first sku found in any purchase's products wins.
            val activeSub = skus.firstOrNull { sku -> purchases.any { purchase -> purchase.products.contains(sku) } }
                ?: return null

            // The first purchase holding the chosen SKU supplies the purchaseTime for the result.
            val activePurchase = purchases.firstOrNull { purchase -> purchase.products.contains(activeSub) }
                ?: return null

            querySkuDetails(billingClient, activeSub)?.let { skuDetails ->
                SubscriptionPeriodParser.parse(skuDetails.subscriptionPeriod)?.let { period ->
                    formatPriceForPeriod(context, skuDetails.price, period)?.let { priceText ->
                        PriceIncreaseSkuDetails(
                            activeSub,
                            activePurchase.purchaseTime,
                            skuDetails.title,
                            priceText,
                            period
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            // Every error, from connection through formatting, ends here as a null result.
            null
        }
    }
}
