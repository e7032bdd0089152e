// Stand-in for the Play store's product catalogue, which can't be had here. The products are read from
// a JSON file on this machine: the path in the system property "billing.standin.catalogue", else
// stubs/billing/products.json under the working directory. Without the file the store has no products.
package com.brivirel.android.billing.gp.init.client

import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.verification.data.Period
import org.json.JSONArray
import java.io.File

class StandInStoreCatalogue(private val products: Map<SkuType, List<SkuDetails>>) {

    fun details(type: SkuType, skus: List<String>): List<SkuDetails> =
        products[type].orEmpty().filter { it.sku in skus }

    companion object {
        const val PATH_PROPERTY = "billing.standin.catalogue"
        private const val DEFAULT_PATH = "stubs/billing/products.json"

        fun load(): StandInStoreCatalogue {
            val file = File(System.getProperty(PATH_PROPERTY) ?: DEFAULT_PATH)
            return parse(if (file.isFile) file.readText() else "[]")
        }

        /**
         * Each entry: sku, type ("subs" or "inapp"), period and freeTrialPeriod (ISO 8601, "" for
         * none), priceAmountMicros, priceCurrencyCode and price (as the store formats it).
         */
        fun parse(json: String): StandInStoreCatalogue {
            val array = JSONArray(json)
            val items = (0 until array.length()).map { index ->
                val item = array.getJSONObject(index)
                val type = if (item.optString("type") == "inapp") SkuType.INAPP else SkuType.SUBS
                type to SkuDetails(
                    originalJson = item.toString(),
                    sku = item.getString("sku"),
                    period = Period(item.optString("period")),
                    priceAmountMicros = item.getLong("priceAmountMicros"),
                    priceCurrencyCode = item.getString("priceCurrencyCode"),
                    price = item.getString("price"),
                    originalPriceAmountMicros = item.getLong("priceAmountMicros"),
                    freeTrialPeriod = Period(item.optString("freeTrialPeriod"))
                )
            }
            return StandInStoreCatalogue(items.groupBy({ it.first }, { it.second }))
        }
    }
}
