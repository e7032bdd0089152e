/*
 * Adapts the Google Play billing library to the app's own billing abstraction. Calls are forwarded
 * to one wrapped Play client, with parameters rebuilt as Play builder objects and results turned
 * back into abstraction types through the mappers. Purchase updates reach the listener given at
 * construction, and most asynchronous calls report through wrapper or lambda listeners. Connection
 * state lives in the wrapped client, so callers start the connection with startConnection and can
 * check it with isReady before other calls.
 */
package com.brivirel.android.billing.gp

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient as GPBillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.FeatureType
import com.android.billingclient.api.BillingFlowParams as GPBillingFlowParams
import com.android.billingclient.api.ConsumeParams as GPConsumeParams
import com.android.billingclient.api.PriceChangeFlowParams as GPPriceChangeFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams as SDParams
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingClientStateListener as AbsBillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.PriceChangeConfirmationListener
import com.brivirel.android.billing.abstraction.PriceChangeFlowParams
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.gp.listeners.BillingClientStateListener
import com.brivirel.android.billing.gp.listeners.ConsumeResponseListener as GPConsumeResponseListener
import com.brivirel.android.billing.gp.listeners.PurchasesUpdatedListener as GPPurchasesUpdatedListener
import com.brivirel.android.billing.gp.listeners.SkuDetailsResponseListener as GPSkuDetailsResponseListener

import org.json.JSONException

import timber.log.Timber

/**
 * The single Play client is built once per instance, and every purchase update it delivers goes to
 * purchasesUpdatedListener through the Play listener wrapper.
 */
class BillingClient(
    context: Context,
    purchasesUpdatedListener: PurchasesUpdatedListener
) : com.brivirel.android.billing.abstraction.BillingClient {

    /**
     * This is a getter, not a stored value, because Timber.tag only applies to the next log call,
     * so the tag must be set again before each message.
     */
    private val tagged: Timber.Tree
        get() = Timber.tag(TAG)

    /**
     * Pending purchases are enabled, so purchases can arrive in the PENDING state, which the
     * mappers turn into Purchase.PurchaseState.PENDING.
     */
    private val billingClient = GPBillingClient
        .newBuilder(context)
        .enablePendingPurchases()
        .setListener(GPPurchasesUpdatedListener(purchasesUpdatedListener))
        .build()

    override val billingType: BillingType = BillingType.Google

    /**
     * This only reads the client's current connection flag. It never tries to connect.
     */
    override fun isReady(isReadyListener: IsReadyListener) {
        if (billingClient.isReady) {
            isReadyListener.onReady()
        } else {
            isReadyListener.onFail()
        }
    }

    /**
     * attemptCountProvider is invoked only on the not-ready path, so the count is read at the
     * moment the strategy needs it.
     */
    override fun isReady(
        readyStrategy: ReadyStrategy,
        attemptCountProvider: () -> Int
    ) {
        if (billingClient.isReady) {
            readyStrategy.onReady()
        } else {
            readyStrategy.onNotReady(attemptCountProvider.invoke())
        }
    }

    /**
     * The abstraction listener is wrapped so that the Play connection callbacks are passed on in
     * abstraction terms.
     */
    override fun startConnection(
        billingClientStateListener: AbsBillingClientStateListener,
        activity: AppCompatActivity?
    ) {
        billingClient.startConnection(BillingClientStateListener(billingClientStateListener))
    }

    override fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * This and the suspend variant share queryPurchasesWithSku, and neither switches threads.
     */
    override fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult =
        queryPurchasesWithSku(skuType)

    override suspend fun queryPurchases(skuType: SkuType): PurchasesResult =
        queryPurchasesWithSku(skuType)

    /**
     * The abstraction SkuType is turned into the Play type string before the call.
     */
    private fun queryPurchasesWithSku(skuType: SkuType): PurchasesResult {
        val purchasesResult = billingClient
            .queryPurchases(skuType.toGPString())
            .toAbstract()

        tagged.d("queried purchase result for $skuType is $purchasesResult")
        return purchasesResult
    }

    /**
     * This suspend variant simply runs the worker-thread body on the caller's coroutine.
     */
    override suspend fun querySubscriptionPurchases(productId: String): PurchasesResult =
        querySubscriptionPurchasesFromWorkerThread(productId)

    override fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult {
        val purchasesResult = billingClient
            .queryPurchases(productId)
            .toAbstract()

        tagged.d("queried purchase result for $productId is $purchasesResult")
        return purchasesResult
    }

    override fun querySkuDetailsAsync(
        params: SkuDetailsParams,
        listener: SkuDetailsResponseListener
    ) {
        // The local params shadows the argument, so from here on params means the built Play
        // object.
        val params = SDParams.newBuilder()
            .setSkusList(params.skusList)
            .setType(params.skuType.toGPString())
            .build()

        billingClient.querySkuDetailsAsync(
            params,
            GPSkuDetailsResponseListener(listener)
        )
    }

    /**
     * The feature is queried on every access, and the value is true only when the response code is
     * OK.
     */
    override val isSubscriptionsSupported: Boolean
        get() = billingClient.isFeatureSupported(FeatureType.SUBSCRIPTIONS).responseCode == BillingResponseCode.OK

    override fun launchBillingFlow(
        activity: AppCompatActivity,
        params: BillingFlowParams
    ): Boolean {
        // require throws IllegalArgumentException when the JSON is missing, so the later !! cannot
        // fail.
        require(params.skuDetails.originalJson != null) { "To start billing flow we should provide original JSON to create SkuDetails" }

        // The SkuDetails constructor parses the JSON and can throw JSONException for malformed
        // input.
        val gpBillingFlowParams = GPBillingFlowParams.newBuilder()
            // Skip customised SD and recreate it using original JSON
            .setSkuDetails(SkuDetails(params.skuDetails.originalJson!!))
            .apply {
                val oldSku = params.oldSku
                val purchaseToken = params.purchaseToken
                // A replacement is set only when both oldSku and purchaseToken are non-null. If
                // either is null, the flow is an ordinary purchase.
                if (oldSku != null && purchaseToken != null) {
                    setOldSku(oldSku, purchaseToken)
                }
            }.apply {
                // The proration mode is applied only when given. For example, DEFERRED maps to the
                // Play DEFERRED constant.
                params.replaceSkusProrationMode?.let {
                    setReplaceSkusProrationMode(it.toGP())
                }
            }
            .build()

        // True means only that the flow launched with response code OK. The purchase outcome
        // arrives later through the purchases-updated listener.
        return billingClient.launchBillingFlow(
            activity,
            gpBillingFlowParams
        ).responseCode == BillingResponseCode.OK
    }

    /**
     * Launches Google Play price change flow with customized skuDetails.
     */
    @Throws(JSONException::class)
    override fun launchPriceChangeFlow(
        activity: AppCompatActivity,
        params: PriceChangeFlowParams,
        listener: PriceChangeConfirmationListener
    ) {
        // As in launchBillingFlow, a missing JSON fails here before any Play object is built.
        require(params.skuDetails.originalJson != null) { "To start price change flow we should provide original JSON to create SkuDetails" }

        val gpPriceChangeFlowParams = GPPriceChangeFlowParams.newBuilder()
            .setSkuDetails(
                // Skip customised SD and recreate it using original JSON
                SkuDetails(params.skuDetails.originalJson!!)
            )
            .build()

        billingClient.launchPriceChangeConfirmationFlow(
            activity,
            gpPriceChangeFlowParams
        ) {
            // The Play BillingResult is mapped to the abstraction's code and debug message before
            // the listener is called.
            listener.onPriceChangeConfirmationResult(it.toAbstract())
        }
    }

    override fun consumeAsync(
        consumeParams: ConsumeParams,
        consumeResponseListener: ConsumeResponseListener
    ) {
        // The shadowing local copies only the purchase token into Play consume params.
        val consumeParams = GPConsumeParams.newBuilder()
            .setPurchaseToken(consumeParams.purchaseToken)
            .build()

        billingClient.consumeAsync(
            consumeParams,
            GPConsumeResponseListener(consumeResponseListener)
        )
    }

    override fun acknowledgePurchase(
        purchaseToken: String,
        acknowledgeResultCodeListener: AcknowledgeResultCodeListener
    ) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) {
            // Only the response code is forwarded, and the debug message is dropped.
            acknowledgeResultCodeListener.onAcknowledgeResultCode(it.responseCode)
        }
    }

    override fun queryPurchaseHistoryAsync(
        skuType: SkuType,
        listener: PurchaseHistoryResponseListener
    ) {
        billingClient.queryPurchaseHistoryAsync(skuType.toGPString()) { billingResult, purchasesHistoryList ->
            val resultBillingResult = billingResult.toAbstract()
            // A null history list stays null here and becomes an empty list when the listener is
            // called.
            val resultPurchasesHistoryList = purchasesHistoryList?.map { it.toAbstract() }
            listener.onPurchaseHistoryResponse(
                resultBillingResult,
                resultPurchasesHistoryList ?: emptyList()
            )
        }
    }

    companion object {
        private const val TAG = "BillingClient (Google)"
    }
}
