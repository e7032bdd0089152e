/*
 * Defines the offer-analytics contract for reporting offer screen and purchase events, with
 * chainable setters that configure later reports. create() asks OptionalClassFactory for the named
 * implementation class, tied to the BigFoot module, and supplies a Stub creator as well; the
 * result is nullable, so callers must handle null.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.verification.data.VerificationResult

interface BigFootOfferProxy {

    fun withId(id: String): BigFootOfferProxy

    fun withType(screenType: OfferScreenType): BigFootOfferProxy

    fun withParams(params: Map<String, String>): BigFootOfferProxy

    fun offerShown(screenId: String, source: String, marketingContext: Map<String, String> = emptyMap())

    fun offerClosed(screenId: String, source: String)

    fun purchaseStarted(product: ProductDetailsProxy, source: String)

    fun purchaseFinished(transactionId: String, state: PurchaseStateProxy, source: String)

    fun purchaseFailed(code: Int, description: String?, source: String)

    fun validation(result: VerificationResult, source: String): Boolean

    class BigFootOfferProxyCreator : OptionalClassFactory.StubCreator {
        override fun createStub(): Any {
            return Stub()
        }
    }

    /**
     * No-op implementation: setters return this so call chains still work, every event is dropped,
     * and validation reports false as if nothing was sent.
     */
    class Stub : BigFootOfferProxy {
        override fun withId(id: String): BigFootOfferProxy = this

        override fun withType(screenType: OfferScreenType): BigFootOfferProxy = this

        override fun withParams(params: Map<String, String>): BigFootOfferProxy = this

        override fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) = Unit

        override fun offerClosed(screenId: String, source: String) = Unit

        override fun purchaseStarted(product: ProductDetailsProxy, source: String) = Unit

        override fun purchaseFinished(transactionId: String, state: PurchaseStateProxy, source: String) = Unit

        override fun purchaseFailed(code: Int, description: String?, source: String) = Unit

        override fun validation(result: VerificationResult, source: String) = false

    }

    companion object {
        /**
         * Looked up by name through the factory rather than referenced directly as a class.
         */
        const val IMPLEMENTATION_CLASS =
            "com.brivirel.android.bigfoot.offer.BigFootOfferProxyImpl"

        /**
         * The nullable cast lets a null factory result pass through to callers instead of
         * throwing.
         */
        fun create(): BigFootOfferProxy? {
            return OptionalClassFactory()
                .dependsOnModule(Module.BigFoot)
                .implementationClass(IMPLEMENTATION_CLASS)
                .stubCreator(BigFootOfferProxyCreator())
                .create() as BigFootOfferProxy?
        }

    }
}
