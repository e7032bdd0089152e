/*
 * Tracks the analytics context of one offer screen and forwards its offer and purchase events to
 * BigFoot, tagging each event with the same Series. The with* methods configure the holder
 * fluently before use: they set the series id, extra series params and the offer type. The offer
 * type decides whether show and close go to the plain offer calls or the cancel-survey calls.
 * purchaseStarted remembers the product id, and validation later uses it to decide whether a
 * verification result belongs to this purchase before reporting it.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.BigFootMapper
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.validation.ValidationUsers
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

@Keep
class BigFootOfferContextHolder {
    var offerType: OfferType = OfferType.DEFAULT
    /**
     * Starts with a random id and the OFFER type; withId and withParams change it, and every event
     * sent carries its current value.
     */
    var series = Series(
        id = UUID.randomUUID().toString(),
        type = SeriesType.OFFER
    )

    /**
     * Set only by purchaseStarted; while it is null, validation reports nothing.
     */
    private var productId: String? = null

    /**
     * True when either the in-app list or the subscription list contains an entry whose product id
     * equals the remembered one; a missing purchasesVerification or list counts as not found.
     */
    private fun checkResult(result: VerificationResult): Boolean {
        val inapp = result.purchasesVerification?.inapps?.find { it.productId == productId }
        val subscription = result.purchasesVerification?.subscriptions?.find { it.productId == productId }

        return inapp != null || subscription != null
    }

    fun offerClosed(screenId: String, source: String) {
        // Only DEFAULT and CANCEL_SURVEY produce a close event; any other offer type is silently
        // ignored, and offerShown follows the same rule.
        when (offerType) {
            OfferType.DEFAULT -> BigFoot.closeOffer(screenId, source, series)
            OfferType.CANCEL_SURVEY -> BigFoot.closeCancelSurvey(screenId, source, series)
            else -> {}
        }
    }

    fun offerShown(
        screenId: String,
        source: String,
        marketingContext: Map<String, String>
    ) {
        when (offerType) {
            OfferType.DEFAULT -> BigFoot.showOffer(screenId, marketingContext, source, series)
            OfferType.CANCEL_SURVEY -> BigFoot.showCancelSurveyOffer(
                screenId,
                marketingContext,
                source,
                series
            )

            else -> {}
        }
    }

    fun purchaseFailed(
        price: String?,
        currency: String?,
        offerId: String?,
        errorCode: Int,
        errorMessage: String?,
        purchaseToken: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        // The screen source is passed to BigFoot as its shortcode, as in the other purchase calls.
        BigFoot.purchaseFailed(
            errorCode = errorCode,
            errorMessage = errorMessage,
            price = price,
            currency = currency,
            offerId = offerId,
            purchaseToken = purchaseToken,
            shortcode = source,
            marketingContext = marketingContext,
            series = series
        )
    }

    fun purchaseFinished(
        productId: String,
        price: String?,
        currency: String?,
        transactionId: String,
        state: PurchaseEvent.PurchaseFinished.PurchaseState,
        purchaseToken: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFoot.purchaseFinished(
            productId = productId,
            price = price,
            currency = currency,
            transactionId = transactionId,
            state = state,
            purchaseToken = purchaseToken,
            shortcode = source,
            marketingContext = marketingContext,
            series = series
        )
    }

    fun purchaseStarted(
        product: PurchaseEvent.PurchaseStarted.PurchaseProduct,
        offerId: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        // Overwrites the product from any earlier start, so validation matches only the most
        // recent purchase attempt.
        this.productId = product.productId

        BigFoot.purchaseStarted(
            product = product,
            offerId = offerId,
            shortcode = source,
            marketingContext = marketingContext,
            series = series
        )
    }

    fun validation(
        result: VerificationResult,
        mainSubscription: SubscriptionVerification?,
        source: String
    ): Boolean {
        if (productId == null) {
            return false
        }
        // A VALID result must contain the started product, while results with any other status
        // skip this check and are still reported. For example, a VALID result without the product
        // returns false, but a non-valid status is forwarded.
        if (result.status == Status.VALID && !checkResult(result)) {
            return false
        }

        val validation = BigFootMapper.validation(result, mainSubscription)
        // Without a verified user, the event is sent with an empty ValidationUsers list.
        val users = result.purchasesVerification?.user?.let { BigFootMapper.user(it) } ?: ValidationUsers(
            emptyList()
        )
        BigFoot.validation(validation, users, source, series)

        // True means the validation event was sent.
        return true
    }

    fun withId(id: String): BigFootOfferContextHolder {
        // Assigns a new Series from copy, so events sent after this call carry the new id.
        series = series.copy(id = id)

        return this
    }

    fun withParams(params: Map<String, String>): BigFootOfferContextHolder {
        // Writes into the current series params map in place, so a key that is already present
        // takes the new value.
        params.forEach { entry ->
            series.params[entry.key] = entry.value
        }

        return this
    }

    fun withType(screenType: OfferType): BigFootOfferContextHolder {
        // Changes only which BigFoot calls offerShown and offerClosed make; purchase and
        // validation events do not depend on it.
        offerType = screenType

        return this
    }

}
