/*
 * Wraps an OfferAnalyticsContext built for one offer screen and forwards that screen's events to
 * it: shown, closed, purchase started, finished and failed, and validation. Each constructor
 * builds the context with the screen type, an optional caller source placed in its params, and, in
 * the second form, an id. Every forwarded call also passes the fixed library string held in the
 * private source property. purchaseStarted copies SkuDetails fields into a ProductDetailsProxy,
 * and purchaseFinished first maps the billing purchase state to the proxy's own state enum.
 */
package com.brivirel.billing.client

import com.brivirel.android.bigfoot.offer.OfferAnalyticsContext
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.bigfoot.offer.ProductDetailsProxy
import com.brivirel.android.bigfoot.offer.PurchaseStateProxy
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.verification.data.VerificationResult

class OfferProxyWrapper {

    /**
     * Passed as the source argument of every forwarded call; it is separate from the constructors'
     * source parameter, which only goes into the context params.
     */
    private val source = "com.brivirel.billing.client:2.30.6"

    /**
     * Set by both constructors; because it is a public var, a caller can replace it, and all later
     * events then go to the new context.
     */
    var offerProxy: OfferAnalyticsContext

    /**
     * Inside the constructors, source means the parameter and not the property; a null source
     * leaves the params map empty.
     */
    constructor(offerScreenType: OfferScreenType, source: String?) {
        val params = mutableMapOf<String, String>()
        if (source != null)
            params[KEY_SOURCE] = source
        offerProxy = OfferAnalyticsContext()
            .withParams(params)
            .withType(offerScreenType)
    }

    constructor(id: String, offerScreenType: OfferScreenType, source: String?) {
        val params = mutableMapOf<String, String>()
        if (source != null)
            params[KEY_SOURCE] = source
        offerProxy = OfferAnalyticsContext()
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
        // The argument order must match ProductDetailsProxy.
        val productDetails = ProductDetailsProxy(
            details.sku,
            details.period,
            details.priceAmountMicros,
            details.priceCurrencyCode,
            details.priceValue,
            details.currencySign,
            details.originalPriceAmountMicros,
            details.freeTrialPeriod
        )
        offerProxy.purchaseStarted(productDetails, source)
    }

    fun purchaseFinished(transactionId: String, state: Purchase.PurchaseState) {
        offerProxy.purchaseFinished(transactionId, state(state), source)
    }

    /**
     * Only PURCHASED and PENDING have direct counterparts; any other state is reported as
     * UNSPECIFIED_STATE.
     */
    private fun state(state: Purchase.PurchaseState): PurchaseStateProxy {
        return when (state) {
            Purchase.PurchaseState.PURCHASED -> PurchaseStateProxy.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseStateProxy.PENDING
            else -> PurchaseStateProxy.UNSPECIFIED_STATE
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
