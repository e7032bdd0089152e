package com.brivirel.android.billing.abstraction

import com.brivirel.android.verification.data.Period
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.text.Regex

data class SkuDetails(
    @get:JvmName("getOriginalJson") val originalJson: String?,
    val sku: String,
    val period: Period,
    @get:JvmName("getPriceAmountMicros") val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val price: String,
    @get:JvmName("getOriginalPriceAmountMicros") val originalPriceAmountMicros: Long,
    val freeTrialPeriod: Period
) {

    /**
     * Only items with a non-empty period count as subscriptions.
     */
    val isSubscription
        get() = period.isEmpty.not()

    /**
     * Price in currency units; [priceAmountMicros] is in micro-units,
     * where 1,000,000 micro-units equal one unit of the currency.
     */
    val priceAmount: Double
        get() = priceAmountMicros.toDouble() / 1_000_000L


    /**
     * Returns currency sign extracted from the [price].
     * @return currency sign or empty string if [price] doesn't represents price in some currency.
     */
    val currencySign: String
        get() = price.replace(CURRENCY_PATTERN.toRegex(), "")

    /**
     * Returns price value extracted from the [price].
     * @return price value or empty string if [price] doesn't represents price in some currency.
     */
    val priceValue: String
        get() = price.replace(PRICE_PATTERN.toRegex(), "")

    /**
     * Replaces old price value with given [value] inside [price].
     *
     * @param value the new price value for the sku detail
     * @return [price] where old price replaced with given [value]
     */
    fun formatPrice(value: Double): String {
        val priceValue = priceValue
        val priceDecimalFormat = DecimalFormat(DECIMAL_FORMAT)
        // UP rounds away from zero at two decimals, so 3.331 gives "3.34". "#.##" drops trailing
        // zeros, so 5.0 gives "5".
        priceDecimalFormat.roundingMode = RoundingMode.UP

        // Quoting makes the dot in the old value match literally.
        return price.replace(Regex(Pattern.quote(priceValue)), priceDecimalFormat.format(value))
    }


    fun getDiscountPercent(dstSkuDetails: SkuDetails): Int {
        val srcPeriodDuration = period.totalDays.duration
        val dstPeriodDuration = dstSkuDetails.period.totalDays.duration

        // Both prices are scaled to the longer of the two periods.
        val referencePeriodDuration = if (srcPeriodDuration < dstPeriodDuration) {
            dstPeriodDuration
        } else {
            srcPeriodDuration
        }
        val srcPrice = getPriceValueForPeriod(referencePeriodDuration)
        val dstPrice = dstSkuDetails.getPriceValueForPeriod(referencePeriodDuration)

        // The percent is taken of the higher price and truncated. For example, 10.00 per 30 days
        // against 60.00 per 365 days compares 121.67 with 60 and gives 50.
        return if (srcPrice > dstPrice) {
            ((srcPrice - dstPrice) * 100 / srcPrice).toInt()
        } else {
            ((dstPrice - srcPrice) * 100 / dstPrice).toInt()
        }
    }

    /**
     * Linear scaling: 10.00 for 30 days is 20.00 for 60.
     */
    fun getPriceValueForPeriod(durationInDays: Int): Double =
        priceAmount * durationInDays / periodInDays

    val periodInDays: Int
        get() = period.totalDays.duration

    companion object {
        private const val DECIMAL_FORMAT = "#.##"
        /**
         * Removing these characters leaves the sign: "$4.99" gives "$".
         */
        private val CURRENCY_PATTERN = Pattern.compile("[\\d., ]")
        /**
         * Removing all other characters leaves the value: "$4.99" gives "4.99".
         */
        private val PRICE_PATTERN = Pattern.compile("[^\\d., ]")
    }

}
