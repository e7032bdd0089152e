package com.brivirel.billing.client

import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.model.events.PurchaseFlow

class OfferProxyWrapper {

    /**
     * Sent with every event below; unrelated to the constructor's source argument, which only goes
     * into the holder's params.
     */
    private val source = "com.brivirel.billing.client:2.30.6"

    var offerProxy: BigFootOfferContextHolder

    constructor(offerScreenType: OfferScreenType, source: String?) {
        // A null source leaves the "source" key out rather than storing an empty value.
        val params = mutableMapOf<String, String>()
        if (source != null)
            params[KEY_SOURCE] = source
        offerProxy = BigFootOfferContextHolder()
            .withParams(params)
            .withType(offerScreenType)
    }

    constructor(id: String, offerScreenType: OfferScreenType, source: String?) {
        val params = mutableMapOf<String, String>()
        if (source != null)
            params[KEY_SOURCE] = source
        // Same as the other constructor, plus an explicit offer id.
        offerProxy = BigFootOfferContextHolder()
            .withParams(params)
            .withId(id)
            .withType(offerScreenType)
    }

    fun offerShown(screenId: String, params: Map<String, String>) {
        offerProxy.offerShown(screenId, source, params)
    }

    fun offerClosed(screenId: String) {
        offerProxy.offerClosed(screenId, source)
    }

    fun purchaseStarted(details: SkuDetails) {
        // Period and trial period are sent as their string forms; the argument order must match
        // ProductDetails.
        val productDetails = PurchaseFlow.Started.ProductDetails(
            details.sku,
            details.period.string,
            details.priceAmountMicros,
            details.priceCurrencyCode,
            details.priceValue,
            details.currencySign,
            details.originalPriceAmountMicros,
            details.freeTrialPeriod.string
        )
        offerProxy.purchaseStarted(productDetails, source)
    }

    fun purchaseFinished(transactionId: String, state: Purchase.PurchaseState) {
        offerProxy.purchaseFinished(transactionId, state(state), source)
    }

    /**
     * Any state other than PURCHASED or PENDING is reported as UNSPECIFIED_STATE.
     */
    private fun state(state: Purchase.PurchaseState): PurchaseFlow.Finished.PurchaseState {
        return when (state) {
            Purchase.PurchaseState.PURCHASED -> PurchaseFlow.Finished.PurchaseState.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseFlow.Finished.PurchaseState.PENDING
            else -> PurchaseFlow.Finished.PurchaseState.UNSPECIFIED_STATE
        }
    }

    fun purchaseFailed(code: Int, description: String?) {
        offerProxy.purchaseFailed(code, description, source)
    }

    fun validation(result: VerificationResult): Boolean {
        return offerProxy.validation(result, source)
    }

    companion object {
        private const val KEY_SOURCE = "source"
    }
}
