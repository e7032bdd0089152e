/*
 * Backs an in-app offer (paywall) screen. It reads analytics parameters from the screen's launch
 * bundle, lazily builds a billing manager that reports back through the BillingManager.Listener
 * callbacks, and exposes purchases, product details and errors as LiveData for the screen to
 * observe. The host screen must forward its lifecycle calls here; initBilling must run before
 * loadProductsData or onInitialized, because both dereference billingManager with !!. Every
 * failure, whether from purchasing, loading details or billing callbacks, ends in onError and is
 * posted to errorsLiveData. onDestroy detaches and releases the manager and re-enables
 * AppMessages4, which onCreate and onStart disable.
 */
package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.am4.AppMessages4
import com.brivirel.am4.action.ActionContext
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactorySearcher
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.OfferProxyWrapper
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.billing.client.billing.OperationInfo
import com.brivirel.billing.client.billing.Products
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.PurchaseInfo
import com.brivirel.billing.client.billing.SkuDetailsPurchaseInfo
import com.brivirel.flight.tracker.R
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.sos.Sos
import com.brivirel.sos.SosLog
import com.brivirel.sos.SosManager
import com.brivirel.sos.core.analytics.AnalyticsHelper
import com.brivirel.sos.core.exceptions.LoadProductsDataException
import com.brivirel.sos.core.exceptions.PurchaseException
import com.brivirel.sos.core.exceptions.SosException
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException
import com.brivirel.sos.core.lokalization.BillingMessages
import com.brivirel.sos.core.lokalization.BillingMessagesProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseOfferViewModel(
    protected val screenExtras: Bundle?,
    application: Application,
) : AndroidViewModel(application), BillingManager.Listener {

    /**
     * Built once per view model from the three string resources. onPurchaseError uses it to map
     * billing error codes to messages, and handleError uses it for product-detail load errors.
     */
    private val purchaseErrorMessageProvider =
        PurchaseErrorMessageProviderFactorySearcher().search()
            .create(
                defaultErrorResId = R.string.sos_common_error_message,
                networkErrorResId = R.string.sos_network_error_message,
                productAlreadyPurchaseErrorResId = R.string.sos_product_already_bought_error_message
            )

    val billingMessages: BillingMessages = BillingMessagesProvider().provide()

    /**
     * A SingleLiveEvent delivers each purchase once, so a re-subscribing observer does not see it
     * again. postValue is used because callers may run on IO threads.
     */
    protected val _purchaseInfoLiveData: MutableLiveData<Pair<Purchase, Boolean>> = SingleLiveEvent()
    val purchaseInfoLiveData: LiveData<Pair<Purchase, Boolean>> = _purchaseInfoLiveData

    /**
     * This is a plain MutableLiveData, so it keeps the last details and re-delivers them to new
     * observers, for example after a configuration change.
     */
    protected val _productDetailsLiveData = MutableLiveData<ProductsDetails>()
    val productDetailsLiveData: LiveData<ProductsDetails> = _productDetailsLiveData

    protected val _errorsLiveData: MutableLiveData<Throwable> = SingleLiveEvent()
    val errorsLiveData: LiveData<Throwable> = _errorsLiveData

    /**
     * Both fields are set in init from screenExtras and sent with every analytics and purchase
     * call. Later putExtra calls change the same map.
     */
    internal var analyticsSource: String? = null
    internal var extras: MutableMap<String, String>? = null

    /**
     * It is created on first use by billingManager(activity) and set back to null in onDestroy, so
     * the next use builds a fresh one.
     */
    var billingManager: BillingManager? = null
        private set
    private var offerProxy: OfferProxyWrapper? = null

    /**
     * The order matters: offerAnalytics reads analyticsSource, which initAnalyticsParams sets.
     * screenType() is open and is called here during base construction, so an override cannot rely
     * on the subclass's own properties yet.
     */
    init {
        initAnalyticsParams()
        offerProxy = offerAnalytics()
    }

    abstract fun getAnalyticsScreenId(): String

    protected abstract suspend fun getAvailableProducts(): Products

    /**
     * This creates the manager with this view model as its listener. It must happen before
     * onInitialized or loadProductsData run, since they assume a non-null billingManager.
     */
    open fun initBilling(activity: AppCompatActivity) {
        billingManager(activity)
    }

    @CallSuper
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // do nothing
    }

    @CallSuper
    open fun preCreate() {
        // do nothing
    }

    @CallSuper
    open fun onCreate(savedInstanceState: Bundle?) {
        // A null savedInstanceState means a first creation, not a recreation, so the "screen
        // shown" analytics fire once per real display.
        if (savedInstanceState == null) {
            onShown()
        }
        // This stays disabled while the offer is visible and is turned back on only in onDestroy.
        AppMessages4.enabled = false
    }

    @CallSuper
    open fun onStart() {
        AppMessages4.enabled = false
    }

    @CallSuper
    open fun onResume() {
        // do nothing
    }

    @CallSuper
    open fun onPause() {
        // do nothing
    }

    @CallSuper
    open fun onStop() {
        // do nothing
    }

    @CallSuper
    open fun onDestroy() {
        // The listener is removed before release so the released manager delivers no more
        // callbacks. Nulling the field afterwards lets billingManager(activity) rebuild it.
        AppMessages4.enabled = true
        billingManager?.removeListener(this@BaseOfferViewModel)
        billingManager?.release()
        billingManager = null
    }

    @CallSuper
    open fun onSaveInstanceState(outState: Bundle?) {
        // do nothing
    }

    /**
     * @return true if back press was handled
     */
    open fun dispatchBackPressClick(): Boolean {
        return false
    }

    open fun onCloseButtonClick() {
        // do nothing
    }

    /**
     * The map is normally already present, since extractAttributes always returns one. The null
     * check covers a caller that set extras to null.
     */
    fun putExtra(key: String, value: String) {
        if (extras == null) {
            extras = mutableMapOf()
        }
        extras?.put(key, value)
    }

    /**
     * Override this if some child has specific type
     */
    protected open fun screenType(): OfferScreenType = OfferScreenType.DEFAULT

    /**
     * This runs on IO. A failure while creating the manager or starting the flow goes through
     * handleError, which reports it as a LoadProductsDataException.
     */
    fun purchase(details: SkuDetails, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val billingManager = billingManager(activity)
                billingManager.purchase(
                    activity,
                    skuDetailsPurchaseInfo(details, false)
                )
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * This variant passes only the product id, so the manager loads the SKU details itself before
     * purchasing.
     */
    fun purchase(productId: String, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val billingManager = billingManager(activity)
                billingManager.loadDetailsAndPurchase(
                    activity,
                    purchaseInfo(productId, false)
                )
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * Override if some subclass have its own implementation of offerProxy
     */
    protected open fun billingManager(activity: AppCompatActivity): BillingManager {
        // offerProxy is always assigned in init, so the !! here only guards against a subclass
        // that breaks that.
        if (billingManager == null) {
            billingManager = SosManager.billingManager(activity, this).withContext(offerProxy!!)
        }
        return billingManager!!
    }

    /**
     * Override if some subclass have its own implementation
     */
    protected open fun skuDetailsPurchaseInfo(
        details: SkuDetails,
        isSubscription: Boolean
    ): SkuDetailsPurchaseInfo {
        // A missing source is sent as an empty string rather than null. The same extras map
        // instance is passed, not a copy.
        return SkuDetailsPurchaseInfo(
            details,
            getAnalyticsScreenId(),
            analyticsSource.orEmpty(),
            subPage = null,
            isSubscription = isSubscription,
            extras = extras
        )
    }

    /**
     * Override if some subclass have its own implementation
     */
    protected open fun purchaseInfo(productId: String, isSubscription: Boolean): PurchaseInfo {
        return PurchaseInfo(
            productId,
            getAnalyticsScreenId(),
            analyticsSource.orEmpty(),
            subPage = null,
            isSubscription = isSubscription,
            extras
        )
    }

    /**
     * The billing work runs on IO, and onProductsDetails then runs back on the main dispatcher.
     * Any exception in that block, including a missing manager, is turned into a posted error by
     * handleError.
     */
    protected fun loadProductsData() {
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    val manager = billingManager!!
                    val products = getAvailableProducts()
                    val operationInfo = OperationInfo(
                        getAnalyticsScreenId(), analyticsSource.orEmpty(), extras
                    )
                    manager.getProductDetails(products, operationInfo)
                }
                onProductsDetails(result)
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * This is the same as purchase(details, activity) except that isSubscription is true, which
     * flows into the purchase info and back through onProductPurchased.
     */
    fun subscribe(details: SkuDetails, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val billingManager = billingManager(activity)
                billingManager.purchase(
                    activity,
                    skuDetailsPurchaseInfo(details, true)
                )
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * This is the subscription counterpart of purchase(productId, activity).
     */
    fun subscribe(productId: String, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val billingManager = billingManager(activity)
                billingManager.loadDetailsAndPurchase(
                    activity,
                    purchaseInfo(productId, true)
                )
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * Checking if subscriptions are supported.
     * <br></br>If yes subscriptions info is loaded, if not a [SubscriptionsNotSupportedException] is posted.
     */
    override fun onInitialized() {
        SosLog.w("SOS activity : onInitialized")
        // This requires initBilling to have created the manager first, or the !! throws.
        if (billingManager!!.isSubscriptionsSupported()) {
            loadProductsData()
        } else {
            onError(SubscriptionsNotSupportedException(getString(billingMessages.subsNotSupported)))
        }
    }

    /**
     * Passes the purchase on to [onPurchase]
     */
    override fun onProductPurchased(purchase: Purchase, isSubscription: Boolean) {
        onPurchase(
            purchase,
            isSubscription
        )
    }

    /**
     * Posts a [PurchaseException] if the error code maps to a known error message
     */
    override fun onPurchaseError(errorCode: Int, error: Throwable?) {
        // When the provider returns null for a code, nothing is posted, so that error stays silent
        // on screen.
        purchaseErrorMessageProvider.providePurchaseErrorResId(errorCode)?.let { errorMessageResId ->
            onError(
                PurchaseException(
                    message = getString(errorMessageResId),
                    errorCode = errorCode
                )
            )
        }
    }

    open fun onPurchase(purchase: Purchase, isSubscription: Boolean) {
        // The pair carries the subscription flag so observers can tell one-time purchases from
        // subscriptions.
        _purchaseInfoLiveData.postValue(purchase to isSubscription)
        logPurchase(purchase.sku)
    }

    open fun onError(exception: SosException) {
        _errorsLiveData.postValue(exception)
    }

    open fun onProductsDetails(products: ProductsDetails) {
        _productDetailsLiveData.postValue(products)
    }

    /**
     * This only records analytics for the selected product and does not start a purchase.
     */
    open fun onClick(details: SkuDetails) {
        viewModelScope.launch(Dispatchers.IO) {
            val productId = details.sku
            AnalyticsHelper.trackPremiumOptionSelected(
                getAnalyticsScreenId(),
                analyticsSource.orEmpty(),
                productId,
                extras
            )
            SosLog.d("Product is clicked: %s", productId)
        }
    }

    open fun onShown() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsHelper.trackPremiumScreenShown(
                getAnalyticsScreenId(),
                analyticsSource.orEmpty(),
                extras
            )
            // An absent extras map becomes an empty map here, while AnalyticsHelper receives the
            // nullable map unchanged.
            offerProxy?.offerShown(getAnalyticsScreenId(), extras.orEmpty())
            SosLog.d("Subscription screen presented: %s", getAnalyticsScreenId())
        }
    }

    open fun onClosed() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsHelper.trackPremiumScreenClosed(
                getAnalyticsScreenId(),
                analyticsSource.orEmpty(),
                extras
            )
            offerProxy?.offerClosed(getAnalyticsScreenId())
            // This notifies Sos of the close only when the launch bundle supplied a source.
            analyticsSource?.let { source -> Sos.sendClosed(source) }
            SosLog.d("Subscription screen closed: %s", getAnalyticsScreenId())
        }
    }

    private fun logPurchase(productId: String) {
        SosLog.d("Notified about purchase. ProductId = $productId")
    }

    protected fun handleError(error: Throwable) {
        // Only a LoadSkuDetailsException with a non-null code that the provider recognises gets a
        // specific message. A null code, an unmapped code or any other Throwable, such as an
        // IOException, falls back to sos_common_error_message.
        val errorMessageResId = when (error) {
            is LoadSkuDetailsException -> {
                error.errorCode?.toInt()
                    ?.let(purchaseErrorMessageProvider::provideLoadSKUDetailsErrorResId)
                    ?: R.string.sos_common_error_message
            }
            else -> R.string.sos_common_error_message
        }
        // Every handled error is wrapped as a LoadProductsDataException, even failures that come
        // from purchase or subscribe.
        onError(LoadProductsDataException(getString(errorMessageResId)))
    }

    private fun initAnalyticsParams() {
        // This reads the value stored under EXTRA_SOURCE and stays null when the bundle or the key
        // is absent.
        analyticsSource = screenExtras?.getString(EXTRA_SOURCE)
        extras = extractAttributes()
        SosLog.d("SOS activity analytics: source=%s", analyticsSource)
    }

    private fun extractSeriesId(): String? {
        return screenExtras?.getString(EXTRA_SERIES_ID)
    }

    private fun extractAttributes(): MutableMap<String, String> {
        // When there is no bundle, or extraction yields null, the result is an empty mutable map,
        // so extras starts out non-null.
        val attributes = screenExtras?.let { ActionContext.extract(it) }
        return attributes?.toParams()?.toMutableMap() ?: mutableMapOf()
    }

    private fun offerAnalytics(): OfferProxyWrapper {
        val seriesId = extractSeriesId()
        // The series id is forwarded only when the launch bundle provides one. Otherwise the
        // wrapper is built from the screen type and source alone.
        return if (seriesId == null) {
            OfferProxyWrapper(screenType(), analyticsSource)
        } else {
            OfferProxyWrapper(seriesId, screenType(), analyticsSource)
        }
    }

    /**
     * This resolves strings through the Application context, so it does not hold a reference to
     * the activity.
     */
    private fun getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)

    companion object {
        // These are the bundle keys that screenExtras is read with for the analytics source and
        // series id.
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SERIES_ID = "series_id"
    }
}
