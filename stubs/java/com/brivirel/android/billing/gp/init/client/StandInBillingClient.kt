// Stand-in for the Play Billing client, which can't be had here. It connects at once, answers product
// details from the stand-in catalogue, owns no purchases, and a purchase attempt grants nothing: the
// flow is not launched and the purchases listener hears BILLING_UNAVAILABLE with no purchases.
package com.brivirel.android.billing.gp.init.client

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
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
import com.brivirel.android.billing.gp.init.client.PlayResponseCodes.BILLING_UNAVAILABLE
import com.brivirel.android.billing.gp.init.client.PlayResponseCodes.ITEM_UNAVAILABLE
import com.brivirel.android.billing.gp.init.client.PlayResponseCodes.OK
import com.brivirel.android.billing.gp.init.client.PlayResponseCodes.SERVICE_DISCONNECTED

class StandInBillingClient(
    private val catalogue: StandInStoreCatalogue,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) : BillingClient {

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var connected = false

    override val isSubscriptionsSupported: Boolean
        get() = connected

    override val billingType: BillingType = BillingType.Google

    /**
     * Setup always finishes with OK, and the activity is ignored, while Play Billing can instead
     * report a failed setup, such as BILLING_UNAVAILABLE or SERVICE_UNAVAILABLE.
     */
    override fun startConnection(billingClientStateListener: BillingClientStateListener, activity: AppCompatActivity?) {
        connected = true
        main.post { billingClientStateListener.onBillingSetupFinished(result(OK)) }
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int) {
        if (connected) readyStrategy.onReady() else readyStrategy.onNotReady(attemptCountProvider())
    }

    override fun isReady(isReadyListener: IsReadyListener) {
        if (connected) isReadyListener.onReady() else isReadyListener.onFail()
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val code = if (connected) OK else SERVICE_DISCONNECTED
        val details = if (connected) catalogue.details(params.skuType, params.skusList) else null
        main.post { listener.onSkuDetailsResponse(result(code), details) }
    }

    override fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean {
        main.post { purchasesUpdatedListener.onPurchasesUpdated(result(BILLING_UNAVAILABLE), null) }
        return false
    }

    override fun launchPriceChangeFlow(
        activity: AppCompatActivity,
        params: PriceChangeFlowParams,
        listener: PriceChangeConfirmationListener
    ) {
        main.post { listener.onPriceChangeConfirmationResult(result(BILLING_UNAVAILABLE)) }
    }

    override fun acknowledgePurchase(purchaseToken: String, acknowledgeResultCodeListener: AcknowledgeResultCodeListener) {
        main.post { acknowledgeResultCodeListener.onAcknowledgeResultCode(ITEM_UNAVAILABLE) }
    }

    override fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener) {
        main.post { consumeResponseListener.onConsumeResponse(result(ITEM_UNAVAILABLE), consumeParams.purchaseToken) }
    }

    /**
     * History answers OK with no purchases even when no connection is open, while Play Billing
     * answers SERVICE_DISCONNECTED before a connection is set up.
     */
    override fun queryPurchaseHistoryAsync(skuType: SkuType, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(result(OK), emptyList()) }
    }

    override suspend fun queryPurchases(skuType: SkuType): PurchasesResult = ownedPurchases()

    override fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult = ownedPurchases()

    override suspend fun querySubscriptionPurchases(productId: String): PurchasesResult = ownedPurchases()

    override fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult = ownedPurchases()

    private fun ownedPurchases(): PurchasesResult {
        val code = if (connected) OK else SERVICE_DISCONNECTED
        return PurchasesResult(code, result(code), emptyList())
    }

    private fun result(code: Int) = BillingResult(code, if (code == OK) "" else "stand-in store: code $code")
}
