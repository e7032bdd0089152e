/*
 * Defines the offer-screen and purchase events that BigFootBillingSeries logs. Both build their
 * parameters by joining their own map with the series parameters; with Kotlin's map plus, a key in
 * both takes the series value. The purchase events share the PURCHASE type and differ only by
 * name: purchase_started, purchase_finished or purchase_failed.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.series.Series

/**
 * An offer screen of a series was shown or closed.
 */
class OfferScreenEvent(
    name: String,
    val screenId: String,
    val marketingContext: Map<String, String>,
    val series: Series
) : BigFootEvent(BigFootEventType.OFFER_SCREEN, name) {
    /**
     * The marketing context is sent as one nested map under "context", not spread into separate
     * keys.
     */
    override fun params(): Map<String, Any?> =
        mapOf("screen_id" to screenId, "context" to marketingContext) + series.toParams()
}

/**
 * The steps of a purchase: started, then finished or failed.
 */
sealed class PurchaseFlow(name: String, val series: Series?) : BigFootEvent(BigFootEventType.PURCHASE, name) {

    protected abstract fun flowParams(): Map<String, Any?>

    /**
     * A null series adds no keys through orEmpty; otherwise the series parameters win on any key
     * they share with the step's own parameters.
     */
    override fun params(): Map<String, Any?> = flowParams() + series?.toParams().orEmpty()

    class Started(val product: ProductDetails, series: Series?) : PurchaseFlow("purchase_started", series) {

        /**
         * Amounts are in micros; periods in ISO 8601 form.
         */
        data class ProductDetails(
            val productId: String,
            val period: String,
            val priceMicros: Long,
            val priceCurrencyCode: String,
            val price: String,
            val priceLocale: String,
            val originalPricesMicros: Long,
            val freeTrialPeriod: String
        )

        // Prices stay Long here, so loggers that read params() get numbers, while the Bundle from
        // data holds them as strings.
        override fun flowParams(): Map<String, Any?> = with(product) {
            mapOf(
                "product_id" to productId,
                "period" to period,
                "price_micros" to priceMicros,
                "currency" to priceCurrencyCode,
                "price" to price,
                "price_locale" to priceLocale,
                "original_price_micros" to originalPricesMicros,
                "free_trial_period" to freeTrialPeriod
            )
        }
    }

    class Finished(val transactionId: String, val state: PurchaseState, series: Series?) :
        PurchaseFlow("purchase_finished", series) {

        /**
         * The state is sent in lowercase, so PENDING is sent as "pending".
         */
        enum class PurchaseState { UNSPECIFIED_STATE, PURCHASED, PENDING }

        override fun flowParams(): Map<String, Any?> =
            mapOf("transaction_id" to transactionId, "state" to state.name.lowercase())
    }

    class Failed(val code: Int, val description: String?, series: Series?) : PurchaseFlow("purchase_failed", series) {
        override fun flowParams(): Map<String, Any?> = mapOf("code" to code, "description" to description)
    }
}
