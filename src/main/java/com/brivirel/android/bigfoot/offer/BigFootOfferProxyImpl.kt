/*
 * Sends offer screen and purchase flow events to BigFootBillingSeries, tagging each with one
 * Series that starts with a random UUID and type OFFER. The with* setters change that series and
 * the screen type, so they must run before the events they should affect. purchaseStarted records
 * the product SKU, which validation later needs: validation is skipped until a purchase has
 * started and, for a VALID result, until the verification lists that SKU.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.bigfoot.toBigFootUser
import com.brivirel.android.bigfoot.toValidation
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

class BigFootOfferProxyImpl : BigFootOfferProxy {
    /**
     * SKU from the last purchaseStarted; null until then, which makes validation return false.
     */
    private var productId: String? = null
    var series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)
    var offerType: OfferScreenType = OfferScreenType.DEFAULT

    override fun withId(id: String): BigFootOfferProxy {
        // Swaps in a copy built with the given id in place of the random UUID.
        series = series.copy(id)
        return this
    }

    override fun withType(screenType: OfferScreenType): BigFootOfferProxy {
        offerType = screenType
        return this
    }

    override fun withParams(params: Map<String, String>): BigFootOfferProxy {
        // Adds into the current series' params map; keys already present are overwritten.
        series.params.putAll(params)
        return this
    }

    override fun offerShown(
        screenId: String,
        source: String,
        marketingContext: Map<String, String>
    ) {
        // Only DEFAULT and CANCEL_SURVEY screens are reported; any other type sends nothing.
        // BigFootBillingSeries takes marketingContext before source, unlike this method.
        when (offerType) {
            OfferScreenType.DEFAULT -> {
                BigFootBillingSeries.offerShown(screenId, marketingContext, source, series)
            }
            OfferScreenType.CANCEL_SURVEY -> {
                BigFootBillingSeries.cancelSurveyShown(screenId, marketingContext, source, series)
            }
            else -> Unit
        }
    }

    override fun offerClosed(
        screenId: String,
        source: String
    ) {
        // Same type split as offerShown: other screen types are silently ignored.
        when (offerType) {
            OfferScreenType.DEFAULT -> {
                BigFootBillingSeries.offerClosed(screenId, source, series)
            }
            OfferScreenType.CANCEL_SURVEY -> {
                BigFootBillingSeries.cancelSurveyClosed(screenId, source, series)
            }
            else -> Unit
        }
    }

    override fun purchaseStarted(product: ProductDetailsProxy, source: String) {
        // Stored before reporting so a later validation can match this SKU against the
        // verification.
        this.productId = product.sku
        BigFootBillingSeries.purchaseStarted(
            PurchaseFlow.Started.ProductDetails(
                productId = product.sku,
                period = product.period.string,
                priceMicros = product.priceAmountMicros,
                priceCurrencyCode = product.priceCurrencyCode,
                price = product.price,
                priceLocale = product.priceLocale.trim(),
                originalPricesMicros = product.originalPriceAmountMicros,
                freeTrialPeriod = product.freeTrialPeriod.string
            ),
            source,
            series
        )
    }

    override fun purchaseFinished(
        transactionId: String,
        state: PurchaseStateProxy,
        source: String
    ) {
        // Any state besides PENDING and PURCHASED is reported as UNSPECIFIED_STATE.
        val purchaseState = when (state) {
            PurchaseStateProxy.PENDING -> {
                PurchaseFlow.Finished.PurchaseState.PENDING
            }
            PurchaseStateProxy.PURCHASED -> {
                PurchaseFlow.Finished.PurchaseState.PURCHASED
            }
            else -> {
                PurchaseFlow.Finished.PurchaseState.UNSPECIFIED_STATE
            }
        }
        BigFootBillingSeries.purchaseFinished(transactionId, purchaseState, source, series)
    }

    override fun purchaseFailed(
        code: Int,
        description: String?,
        source: String
    ) {
        BigFootBillingSeries.purchaseFailed(code, description, source, series)
    }


    override fun validation(
        result: VerificationResult,
        source: String
    ): Boolean {
        // No purchase was started through this proxy, so nothing is reported.
        if (productId == null) return false
        // Only a VALID result must contain the started product: with productId "a", a VALID result
        // listing only "b" returns false and sends nothing, while a non-VALID result is reported
        // regardless.
        if (result.status == Status.VALID && !checkResult(result)) {
            return false
        }
        val validation = result.toValidation()
        // Without user data in the verification, a user with an empty id list is sent.
        val user = result.purchasesVerification?.user?.toBigFootUser()
            ?: BigFootBillingUser(userIds = emptyList())
        BigFootBillingSeries.validation(validation, user, source, series)
        return true
    }

    // True if the verification contains the product whose purchase was started
    private fun checkResult(result: VerificationResult): Boolean {
        val purchaseVerification = result.purchasesVerification
        // A null purchasesVerification leaves both lookups null, so the check fails.
        val inAppVerification = purchaseVerification?.inapps?.find { it.productId == productId }
        val subscriptionVerification = purchaseVerification?.subscriptions
            ?.find { it.productId == productId }
        return inAppVerification != null || subscriptionVerification != null
    }
}
