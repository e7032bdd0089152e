/*
 * A store's purchase history, reduced to product, token, time and payload, plus the listener that
 * receives it.
 */
package com.brivirel.android.billing.abstraction.history

import com.brivirel.android.billing.abstraction.BillingResult

data class PurchaseHistoryItem(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val developerPayload: String?
)

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistory: List<PurchaseHistoryItem>)
}
