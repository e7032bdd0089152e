// Stand-in for Monopoly, the billing service (store purchases verified by the backend), which can't
// be had here. It answers as a store without any purchase would: the user has not paid, nothing can
// be restored, the store has no products and a purchase can't be made.
package com.dormevan.monopoly

import android.app.Activity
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

    /** Whether the user has an active subscription: never, without billing. */
    fun isPremium(): StateFlow<Boolean> = premium.asStateFlow()

    /** Purchases made in this session: none. */
    fun purchaseEvents(): Flow<PurchaseStatus> = emptyFlow()

    override suspend fun restorePurchases(): RestoreResult =
        RestoreResult.NOTHING_TO_RESTORE.also { restores.tryEmit(it) }

    /** The outcome of each restore. */
    override fun getRestoreEvents(): Flow<RestoreResult> = restores

    override fun getPurchaseEvents(): Flow<PurchaseStatus> = purchaseEvents()

    /** The store's details of [productId]: none, there is no store. */
    override suspend fun queryProductDetails(productId: String): SubscriptionProduct? = null

    /** The store's subscriptions among [productIds]: none, there is no store. */
    suspend fun subscriptionProducts(productIds: List<String>): List<SubscriptionProduct> = emptyList()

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

    companion object {
        fun create(): Monopoly = Monopoly()
    }
}
