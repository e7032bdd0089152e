/*
 * Callback types of the store-neutral billing client. Most hand back a BillingResult, whose code
 * means different things per store and must be read with the store's ResponseCodeDefiner. The
 * acknowledge listener gets the raw code instead.
 */
package com.brivirel.android.billing.abstraction

fun interface SkuDetailsResponseListener {
    /**
     * The list may be null, so check it before reading.
     */
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PriceChangeConfirmationListener {
    fun onPriceChangeConfirmationResult(billingResult: BillingResult)
}

fun interface AcknowledgeResultCodeListener {
    fun onAcknowledgeResultCode(responseCode: Int)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

interface IsReadyListener {
    fun onReady()

    fun onFail()
}
