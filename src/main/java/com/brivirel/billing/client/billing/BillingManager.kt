/*
 * Picks the store client from the factory that BillingClientFactorySearcher finds and connects it
 * at construction. Product details come from suspend wrappers that reconnect when the client is
 * not ready and turn store callbacks into results or LoadSkuDetailsException. A purchase stores
 * currentPurchaseInfo before launching the store flow. PurchasesListener then hands successful
 * updates to a worker thread, which acknowledges them and matches them against that info, while
 * failures clear it at once. For a purchased subscription, a per-product trial-used flag goes into
 * shared preferences, and getProductDetails reads it back.
 */
package com.brivirel.billing.client.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactorySearcher
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.billing.client.BillingClientLog
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.OfferProxyWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads product details and runs purchases through the store client of the app's store module.
 * Results of a purchase reach the listeners on the main thread.
 */
class BillingManager(
    context: Context,
    listener: Listener? = null
) {

    /**
     * Notifications iterate over a copy (toList), so a listener may add or remove itself during
     * its callback without disturbing the loop.
     */
    private val listeners = mutableListOf<Listener>()
    /**
     * Holds only the trial-used flags, one boolean per product under trialUsedKey.
     */
    private val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * Lets notifications raised on other threads, such as the worker thread started in
     * PurchasesListener, run on the main looper.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Only one checkout is tracked at a time; updates are matched against its product id.
     */
    @Volatile
    private var currentPurchaseInfo: PurchaseInfo? = null

    /**
     * The offer screen's analytics, told about each purchase this manager starts, finishes or fails.
     */
    private var offerProxy: OfferProxyWrapper? = null

    private val responseCodeDefiner: ResponseCodeDefiner
    private val billingClient: BillingClient

    /**
     * The constructor's listener is added before the connection starts so that it can hear
     * onInitialized. responseCodeDefiner is set before the client is created because both listener
     * classes read it in their callbacks.
     */
    init {
        listener?.let { listeners.add(it) }
        val factory = BillingClientFactorySearcher().search()
        responseCodeDefiner = factory.responseCodeDefiner
        // The client gets the application context, so any context it keeps lives as long as the
        // app and not as long as the caller's activity.
        billingClient = factory.create(context.applicationContext, PurchasesListener())
        billingClient.startConnection(BillingStateListener())
    }

    /**
     * Returns this so it can be chained after the constructor; a later call replaces the earlier
     * proxy.
     */
    fun withContext(offerProxy: OfferProxyWrapper): BillingManager = apply {
        this.offerProxy = offerProxy
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun isInitialized(listener: IsReadyListener) {
        billingClient.isReady(listener)
    }

    fun isSubscriptionsSupported(): Boolean = billingClient.isSubscriptionsSupported

    /**
     * Looks the product up by id, then starts its purchase; throws LoadSkuDetailsException when the
     * store doesn't know it.
     */
    suspend fun loadDetailsAndPurchase(activity: AppCompatActivity, purchaseInfo: PurchaseInfo) {
        // The flag picks which catalog is queried. singleOrNull turns both zero and several
        // results into null, so either case throws.
        val type = if (purchaseInfo.isSubscription) SkuType.SUBS else SkuType.INAPP
        val details = queryDetails(type, listOf(purchaseInfo.productId)).singleOrNull()
            ?: throw LoadSkuDetailsException("No details for product ${purchaseInfo.productId}")
        // Wraps the loaded details with the caller's screen, source, sub page, flag and extras, so
        // the later failure tracking and matching use the same values.
        purchase(
            activity,
            SkuDetailsPurchaseInfo(
                details,
                purchaseInfo.screenId,
                purchaseInfo.source,
                purchaseInfo.subPage,
                purchaseInfo.isSubscription,
                purchaseInfo.extras
            )
        )
    }

    /**
     * Starts the store's purchase flow. Its result arrives through the listeners.
     */
    fun purchase(activity: AppCompatActivity, purchaseInfo: SkuDetailsPurchaseInfo) {
        // Set before the flow launches so that an update arriving right away can be matched.
        // Starting another purchase replaces the one being tracked.
        currentPurchaseInfo = purchaseInfo
        offerProxy?.purchaseStarted(purchaseInfo.skuDetails)
        // The returned value is only logged; the purchase outcome arrives later in
        // PurchasesListener.
        val launched = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams(purchaseInfo.skuDetails, null, null, null, purchaseInfo.isSubscription)
        )
        BillingClientLog.d("Billing flow for %s launched: %s", purchaseInfo.productId, launched)
    }

    /**
     * Details of the requested subscriptions (with their trial-used flag) and one-time products.
     */
    suspend fun getProductDetails(products: Products, info: OperationInfo): ProductsDetails {
        BillingClientLog.d("Product details requested from %s", info.screenId)
        // An empty id list skips the store call, along with any reconnect, and yields an empty
        // list.
        val subscriptions = if (products.subscriptionIds.isEmpty()) emptyList() else
            queryDetails(SkuType.SUBS, products.subscriptionIds).map {
                // False unless a purchased subscription with this sku was handled by
                // handlePurchases.
                SubscriptionDetails(it, isFreeTrialUsed(it.sku))
            }
        // The two queries run one after the other; if either fails, its LoadSkuDetailsException
        // propagates and no ProductsDetails is returned.
        val inApps = if (products.inAppProductIds.isEmpty()) emptyList() else
            queryDetails(SkuType.INAPP, products.inAppProductIds)
        return ProductsDetails(subscriptions, inApps)
    }

    /**
     * Subscriptions first, then one-time products; a failed query adds nothing.
     */
    fun listAllOwnedPurchases(): List<Purchase> =
        listOwnedPurchases(SkuType.SUBS) + listOwnedPurchases(SkuType.INAPP)

    fun listOwnedPurchases(skuType: SkuType): List<Purchase> {
        // Any non-OK response code yields an empty list, the same as owning nothing.
        val result = billingClient.queryPurchasesFromWorkerThread(skuType)
        return if (responseCodeDefiner.isOk(result.responseCode)) result.purchasesList else emptyList()
    }

    fun isFreeTrialUsed(productId: String) = preferences.getBoolean(trialUsedKey(productId), false)

    /**
     * After this, queryDetails starts a new connection whenever the client reports not ready.
     */
    fun release() {
        billingClient.endConnection()
    }

    /**
     * Checks readiness first and reconnects if needed; a failed reconnect throws before any query
     * is sent.
     */
    private suspend fun queryDetails(type: SkuType, skus: List<String>): List<SkuDetails> {
        if (!isReady()) reconnect()
        return suspendCancellableCoroutine { continuation ->
            billingClient.querySkuDetailsAsync(SkuDetailsParams(type, skus)) { result, details ->
                BillingClientLog.d("Details of %s: code %d, %s", skus, result.responseCode, details ?: "none")
                // An OK code with null details also fails. An OK empty list is returned as it is,
                // and loadDetailsAndPurchase then throws on it.
                if (responseCodeDefiner.isOk(result.responseCode) && details != null) {
                    continuation.resume(details)
                } else {
                    continuation.resumeWith(
                        Result.failure(
                            LoadSkuDetailsException(
                                "Can't get SkuDetails for $type. Response code ${result.responseCode}",
                                result.responseCode
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns the client's onReady or onFail callback into true or false.
     */
    private suspend fun isReady(): Boolean = suspendCancellableCoroutine { continuation ->
        billingClient.isReady(object : IsReadyListener {
            override fun onReady() = continuation.resume(true)
            override fun onFail() = continuation.resume(false)
        })
    }

    /**
     * Suspends until setup finishes. A non-OK code throws the same exception type that the detail
     * queries throw, carrying the code. A disconnect only logs and does not resume.
     */
    private suspend fun reconnect() = suspendCancellableCoroutine { continuation ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (responseCodeDefiner.isOk(billingResult.responseCode)) {
                    continuation.resume(Unit)
                } else {
                    continuation.resumeWith(
                        Result.failure(
                            LoadSkuDetailsException(
                                "Can't connect to the store. Response code ${billingResult.responseCode}",
                                billingResult.responseCode
                            )
                        )
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                BillingClientLog.d("Service disconnected")
            }
        })
    }

    /**
     * For example, "sub_yearly" gives the key "trial_used_sub_yearly".
     */
    private fun trialUsedKey(productId: String) = KEY_TRIAL_USED.format(productId)

    /**
     * Only unacknowledged purchases are handled, so a repeated update doesn't notify twice.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        // Acknowledgement is requested for every unacknowledged purchase, including ones that
        // don't match the tracked product; its result is only logged.
        for (purchase in purchases.filterNot { it.isAcknowledged }) {
            billingClient.acknowledgePurchase(purchase.purchaseToken) { code ->
                BillingClientLog.d("Acknowledge purchase: %s result: %d", purchase.sku, code)
            }
            // The field is volatile and PurchasesListener may clear it on another thread, so it is
            // read once and the checks below use that one value.
            val info = currentPurchaseInfo
            // Purchases of other products are acknowledged without analytics or listener calls.
            if (info != null && info.productId == purchase.sku) {
                // Falls back to the purchase token when orderId is null.
                offerProxy?.purchaseFinished(purchase.orderId ?: purchase.purchaseToken, purchase.purchaseState)
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        if (info.isSubscription) {
                            // Only a purchased subscription sets the flag; apply writes it
                            // asynchronously.
                            preferences.edit().putBoolean(trialUsedKey(purchase.sku), true).apply()
                        }
                        notifyListeners { it.onProductPurchased(purchase, info.isSubscription) }
                    }
                    // A pending purchase only logs, and listeners hear nothing.
                    Purchase.PurchaseState.PENDING -> BillingClientLog.d("Purchase of %s is pending", purchase.sku)
                    else -> Unit
                }
                // Cleared after the first matching purchase, so later updates for the same product
                // are not matched.
                currentPurchaseInfo = null
            }
        }
    }

    private fun notifyListeners(action: (Listener) -> Unit) {
        val run = Runnable { listeners.toList().forEach(action) }
        // Runs inline when already on the main thread and posts otherwise, so listeners always run
        // on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else uiHandler.post(run)
    }

    private inner class PurchasesListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            if (responseCodeDefiner.isOk(billingResult.responseCode)) {
                // A null list is treated as empty. Handling runs on a new thread, off the thread
                // that delivered the update.
                Thread { handlePurchases(purchases.orEmpty()) }.start()
            } else if (currentPurchaseInfo != null) {
                BillingClientLog.d("Purchase of %s failed: %d", currentPurchaseInfo!!.productId, billingResult.responseCode)
                currentPurchaseInfo!!.let { info ->
                    AnalyticsHelper.trackCheckoutFailed(
                        info.productId, info.screenId, info.source, null, billingResult.debugMessage, info.extras
                    )
                }
                // Tracking is cleared before the proxy and listeners hear of the failure;
                // listeners get the code and no throwable.
                currentPurchaseInfo = null
                offerProxy?.purchaseFailed(billingResult.responseCode, billingResult.debugMessage)
                notifyListeners { it.onPurchaseError(billingResult.responseCode, null) }
            }
        }
    }

    private inner class BillingStateListener : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (responseCodeDefiner.isOk(billingResult.responseCode)) {
                // Only a successful setup notifies; after a failed one, queryDetails reconnects
                // when it is next needed.
                notifyListeners { it.onInitialized() }
            }
        }

        override fun onBillingServiceDisconnected() {
            BillingClientLog.d("Service disconnected")
        }
    }

    /**
     * Hears the store's state and the purchase results, on the main thread.
     */
    interface Listener {
        fun onProductPurchased(purchase: Purchase, isSubscription: Boolean)

        fun onPurchaseError(errorCode: Int, error: Throwable?)

        fun onInitialized()
    }

    private companion object {
        /**
         * Renaming the file or changing the key format loses every stored trial flag.
         */
        const val PREF_NAME = "billing_prefs"
        const val KEY_TRIAL_USED = "trial_used_%s"
    }
}
