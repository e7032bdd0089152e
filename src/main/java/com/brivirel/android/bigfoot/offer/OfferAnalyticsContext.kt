/*
 * Wraps a proxy obtained once from BigFootOfferProxy.create() and forwards every call to it
 * through safe calls, so when no proxy was produced all events do nothing and validation returns
 * false. Setters return this wrapper's own type so chains keep it, and isActionable lets callers
 * check whether a proxy exists. Each instance holds its own proxy, so the id, type and params set
 * here apply only to this context.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.verification.data.VerificationResult

class OfferAnalyticsContext() : BigFootOfferProxy {
    private val offerProxy = BigFootOfferProxy.create()

    override fun withId(id: String): OfferAnalyticsContext {
        offerProxy?.withId(id)
        return this
    }

    override fun withType(screenType: OfferScreenType): OfferAnalyticsContext {
        offerProxy?.withType(screenType)
        return this
    }

    override fun withParams(params: Map<String, String>): OfferAnalyticsContext {
        offerProxy?.withParams(params)
        return this
    }

    override fun offerShown(
        screenId: String,
        source: String,
        marketingContext: Map<String, String>
    ) {
        offerProxy?.offerShown(screenId, source, marketingContext)
    }

    override fun offerClosed(screenId: String, source: String) {
        offerProxy?.offerClosed(screenId, source)
    }

    override fun purchaseStarted(product: ProductDetailsProxy, source: String) {
        offerProxy?.purchaseStarted(product, source)
    }

    override fun purchaseFinished(
        transactionId: String,
        state: PurchaseStateProxy,
        source: String
    ) {
        offerProxy?.purchaseFinished(transactionId, state, source)
    }


    override fun purchaseFailed(code: Int, description: String?, source: String) {
        offerProxy?.purchaseFailed(code, description, source)
    }

    override fun validation(result: VerificationResult, source: String) =
        offerProxy?.validation(result, source) ?: false

    /**
     * False when create() returned null, in which case every call above is a no-op.
     */
    fun isActionable() = offerProxy != null
}
