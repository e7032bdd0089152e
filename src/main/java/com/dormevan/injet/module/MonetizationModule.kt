/*
 * Exposes two native functions for the monetization module. getProducts parses a JSON list of
 * product ids, asks Monopoly for those subscription products, maps each to Product and answers the
 * list as JSON. purchase starts a subscription purchase over the calling activity and answers the
 * resulting PurchaseStatus name. Both block the bridge thread with runBlocking until Monopoly
 * returns, so the page's answer carries the finished result.
 */
package com.dormevan.injet.module

import android.app.Activity
import com.dormevan.injet.module.impl.MonetizationMappingsKt
import com.dormevan.injet.webbridge.WebBridgeRegistry
import com.dormevan.monopoly.Monopoly
import com.dormevan.monopoly.PurchaseStatus
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking

/**
 * Lets the web paywall read the store's products and buy one, through Monopoly.
 */
class MonetizationModule(private val monopoly: Monopoly, moshi: Moshi) : ModuleContract {

    private val idsAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    private val productsAdapter = moshi.adapter<List<Product>>(Types.newParameterizedType(List::class.java, Product::class.java))

    override fun getModuleName(): String = "monetization"

    override fun registerBridge(registry: WebBridgeRegistry) {
        registry.register("getProducts") { json: String?, _: Any? -> products(json) }
        // InjetActivity passes itself as the second argument. With no product id, or anything but
        // an Activity there, no purchase starts and ERROR is answered.
        registry.register("purchase") { productId: String?, activity: Any? ->
            if (productId == null || activity !is Activity) PurchaseStatus.ERROR.name
            else runBlocking { monopoly.purchaseSubscription(activity, productId, null) }.name
        }
    }

    /**
     * The store's products among the ids listed in [json], as JSON for the page.
     */
    fun products(json: String?): String {
        // A missing or unparsable id list becomes empty, so Monopoly is then asked for no ids.
        val ids = json?.let { runCatching { idsAdapter.fromJson(it) }.getOrNull() }.orEmpty()
        val products = runBlocking { monopoly.subscriptionProducts(ids) }.map(MonetizationMappingsKt::toProduct)
        return productsAdapter.toJson(products)
    }

    @JsonClass(generateAdapter = true)
    data class Product(
        val id: String,
        val price: ProductPrice,
        val subscriptionPeriod: ProductPeriod,
        val introductoryOffer: ProductIntroductoryOffer?,
    )

    data class ProductPrice(val amount: Double, val currencyCode: String)

    /**
     * The period's length is unit times numberOfUnits, for example MONTH and 3 for three months.
     */
    @JsonClass(generateAdapter = true)
    data class ProductPeriod(
        val unit: ProductPeriodicityUnit,
        val numberOfUnits: Int,
        val periodicity: ProductPeriodicity,
    )

    @JsonClass(generateAdapter = true)
    data class ProductIntroductoryOffer(
        val price: ProductPrice,
        val period: ProductPeriod,
        val paymentMode: PaymentMode,
    )

    enum class ProductPeriodicityUnit { DAY, WEEK, MONTH, YEAR }

    enum class ProductPeriodicity { DAILY, WEEKLY, MONTHLY, YEARLY }

    /**
     * FREE_TRIAL is the only payment mode an offer can carry to the page.
     */
    enum class PaymentMode { FREE_TRIAL }
}
