/*
 * Declares billing operations: connecting and disconnecting, querying SKU details, purchases and
 * purchase history, launching purchase and price-change flows, acknowledging and consuming
 * purchases, and checking readiness. Results come back in three ways: listener callbacks, suspend
 * functions, or blocking calls whose names mark them for worker threads.
 */
package com.brivirel.android.billing.abstraction

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import org.json.JSONException

interface BillingClient {

    fun querySkuDetailsAsync(
        params: SkuDetailsParams,
        listener: SkuDetailsResponseListener
    )

    /**
     * The activity defaults to null, so callers may connect without passing one.
     */
    fun startConnection(
        billingClientStateListener: BillingClientStateListener,
        activity: AppCompatActivity? = null
    )

    fun launchBillingFlow(
        activity: AppCompatActivity,
        params: BillingFlowParams
    ): Boolean

    @Throws(JSONException::class)
    fun launchPriceChangeFlow(
        activity: AppCompatActivity,
        params: PriceChangeFlowParams,
        listener: PriceChangeConfirmationListener
    )

    fun acknowledgePurchase(
        purchaseToken: String,
        acknowledgeResultCodeListener: AcknowledgeResultCodeListener
    )

    fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener)

    fun queryPurchaseHistoryAsync(skuType: SkuType, listener: PurchaseHistoryResponseListener)

    suspend fun queryPurchases(skuType: SkuType): PurchasesResult

    /**
     * Blocking counterpart of queryPurchases, returning the same PurchasesResult type without
     * suspending.
     */
    fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult

    suspend fun querySubscriptionPurchases(
        productId: String
    ): PurchasesResult

    /**
     * Blocking counterpart of querySubscriptionPurchases for a single productId.
     */
    fun querySubscriptionPurchasesFromWorkerThread(
        productId: String
    ): PurchasesResult

    fun endConnection()

    /**
     * Whether subscriptions are supported.
     */
    val isSubscriptionsSupported: Boolean

    val billingType: BillingType

    enum class SkuType {
        /**
         * One-time purchase.
         */
        INAPP,

        /**
         * Subscription.
         */
        SUBS

    }

    /**
     * This overload takes a ReadyStrategy plus a lambda supplying an attempt count, while the
     * other overload reports through an IsReadyListener.
     */
    fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int)

    fun isReady(isReadyListener: IsReadyListener)
}
