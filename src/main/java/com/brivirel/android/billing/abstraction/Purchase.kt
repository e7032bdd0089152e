package com.brivirel.android.billing.abstraction

/**
 * A purchase as the store reports it, whatever store the client talks to.
 */
data class Purchase(
    val purchaseState: PurchaseState,
    val sku: String,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
    val packageName: String,
    val developerPayload: String?,
    val orderId: String?,
    val originalJson: String?,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean
) {
    enum class PurchaseState { UNSPECIFIED_STATE, PURCHASED, PENDING }
}
