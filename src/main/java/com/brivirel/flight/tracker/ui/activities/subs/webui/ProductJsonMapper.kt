/*
 * Turns a subscription product into a JSONObject with its id, base price, billing period and
 * optional free-trial and introductory pricing. Periods are nested as value/unit objects. The file
 * also reads the device's primary language tag.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.content.res.Resources
import com.dormevan.monopoly.Period
import com.dormevan.monopoly.product.SubscriptionProduct
import com.dormevan.monopoly.product.pricingPhase
import org.json.JSONObject
import java.util.regex.Pattern

private val DURATION_PATTERN = Pattern.compile(
    "([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?",
    Pattern.CASE_INSENSITIVE,
)

fun Resources.getLanguageTag(): String {
    // Uses the first configured locale, or "en" when the list has none.
    return configuration.locales[0]?.toLanguageTag() ?: "en"
}

fun SubscriptionProduct.productToJson(): JSONObject {
    val product = this
    return JSONObject().apply {
        put("id", product.productId)
        // first() throws when there are no base plans, so the product must have at least one.
        with(product.basePlans.first()) {
            put("price", this.formattedPrice)
            put("priceAmountMicros", this.priceAmountMicros)
            put("priceCurrencyCode", this.priceCurrencyCode)
            put("subscriptionPeriod", period.toJson())
        }
        // freeTrialPeriod comes from the first phase of the first free-trial offer, and the three
        // introductory keys come from the first intro offer of the first base plan. Each key is
        // left out when its chain yields null.
        product.freeTrialOffers
            .firstOrNull()
            ?.pricingPhases
            ?.firstOrNull()
            ?.period
            ?.toJson()
            ?.also { freeTrialPeriod ->
                put("freeTrialPeriod", freeTrialPeriod)
            }
        (product.basePlans.firstOrNull()?.introPriceOffers?.firstOrNull()?.pricingPhase)?.let { introPricingPhase ->
            put("introductoryPrice", introPricingPhase.formattedPrice)
            put("introductoryPriceAmountMicros", introPricingPhase.priceAmountMicros)
            put("introductoryPricePeriod", introPricingPhase.period.toJson())
        }
    }
}

fun Period.toJson(): JSONObject {
    return JSONObject().apply {
        put("value", value)
        // The unit is the timeUnit's string lowercased, so a value of 1 with a unit printing as
        // MONTH gives {"value":1,"period":"month"}.
        put("period", timeUnit.toString().lowercase())
    }
}
