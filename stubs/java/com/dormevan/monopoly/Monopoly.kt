// Stand-in for Monopoly, the billing service (store purchases verified by the backend), which can't
// be had here. It answers as a store without any purchase would: the user has not paid, nothing can
// be restored and a purchase can't be made. The store's subscriptions and their prices come from the
// Play store stand-in's catalogue (StandInStoreCatalogue, stubs/billing/products.json).
package com.dormevan.monopoly

import android.app.Activity
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.billing.gp.init.client.StandInStoreCatalogue
import com.dormevan.monopoly.product.BasePlan
import com.dormevan.monopoly.product.Offer
import com.dormevan.monopoly.product.PricingPhase
import com.dormevan.monopoly.product.ProductBenefit
import com.dormevan.monopoly.product.SubscriptionProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow

class Monopoly internal constructor() : PurchaseService {
    private val premium = MutableStateFlow(false)
    private val restores = MutableSharedFlow<RestoreResult>(extraBufferCapacity = 16)
    private val catalogue by lazy { StandInStoreCatalogue.load() }

    /** Whether the user has an active subscription: never, without billing. */
    fun isPremium(): StateFlow<Boolean> = premium.asStateFlow()

    /** Purchases made in this session: none. */
    fun purchaseEvents(): Flow<PurchaseStatus> = emptyFlow()

    override suspend fun restorePurchases(): RestoreResult =
        RestoreResult.NOTHING_TO_RESTORE.also { restores.tryEmit(it) }

    /** The outcome of each restore. */
    override fun getRestoreEvents(): Flow<RestoreResult> = restores

    override fun getPurchaseEvents(): Flow<PurchaseStatus> = purchaseEvents()

    /** The store's details of [productId], if the catalogue sells it. */
    override suspend fun queryProductDetails(productId: String): SubscriptionProduct? =
        subscriptionProducts(listOf(productId)).firstOrNull()

    /** The catalogue's subscriptions among [productIds]: one base plan each, and its free trial if it has one. */
    suspend fun subscriptionProducts(productIds: List<String>): List<SubscriptionProduct> =
        catalogue.details(SkuType.SUBS, productIds).filter { it.isSubscription }.map { it.toProduct() }

    /** A purchase fails: there is no store to make it with. */
    suspend fun purchaseSubscription(activity: Activity, productId: String, offerId: String?): PurchaseStatus =
        PurchaseStatus.ERROR

    override suspend fun purchaseSubscription(
        context: Activity,
        productId: String,
        offerId: String?,
        proratioMode: ProrationMode?,
        productBenefit: ProductBenefit?,
        paywallAttributes: PurchaseParams?,
    ): PurchaseStatus = purchaseSubscription(context, productId, offerId)

    private fun SkuDetails.toProduct(): SubscriptionProduct {
        val trial = period(freeTrialPeriod)?.let { trialPeriod ->
            Offer(sku, sku, "free-trial", emptyList(), "$sku:free-trial",
                listOf(PricingPhase(0, priceCurrencyCode, "Free", trialPeriod)))
        }
        return SubscriptionProduct(
            productId = sku,
            basePlans = listOf(BasePlan(sku, priceAmountMicros, priceCurrencyCode, price, period(period)!!)),
            freeTrialOffers = listOfNotNull(trial),
        )
    }

    /** The store's ISO period ("P1W") as Monopoly's; null for none. */
    private fun period(period: com.brivirel.android.verification.data.Period): Period? {
        val unit = when (period.unit) {
            'D' -> PeriodTimeUnit.DAY
            'W' -> PeriodTimeUnit.WEEK
            'M' -> PeriodTimeUnit.MONTH
            'Y' -> PeriodTimeUnit.YEAR
            else -> return null
        }
        return Period(period.duration, unit)
    }

    companion object {
        fun create(): Monopoly = Monopoly()
    }
}
