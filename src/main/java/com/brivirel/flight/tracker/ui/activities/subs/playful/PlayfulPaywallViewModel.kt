/*
 * The product ids come from the screen extras and are requested through the base view model's
 * billing flow. When their subscription details arrive, they are published as paywall cards with
 * loading turned off. A tapped card is matched back to its store details by sku and handed to
 * startBilling. Before the details arrive, or for an unknown id, a tap does nothing. The factory
 * builds the view model from the activity's extras.
 */
package com.brivirel.flight.tracker.ui.activities.subs.playful

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.billing.client.billing.Products
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesViewModel
import com.dormevan.uicomponent.paywall.playful.PlayfulPaywallProduct
import com.dormevan.uicomponent.paywall.playful.PlayfulPaywallStyle

/**
 * Loads the subscriptions whose ids the screen variant put in the extras, and buys the one whose
 * card is tapped.
 */
class PlayfulPaywallViewModel(
    screenExtras: Bundle?,
    application: Application
) : BasePlanesViewModel(screenExtras, application) {

    /**
     * Null extras or a missing key give an empty list, so no product is requested.
     */
    private val productIds: List<String> =
        screenExtras?.getStringArray(PlayfulPaywallScreenVariant.KEY_PAYWALL_DATA).orEmpty().toList()

    /**
     * Holds the last received details, kept so a tapped card can be turned back into what
     * startBilling needs.
     */
    private var details: List<SkuDetails> = emptyList()

    /**
     * Starts in the loading state with no products.
     */
    private val _uiState = MutableLiveData(PlayfulPaywallUiState())
    val uiState: LiveData<PlayfulPaywallUiState> = _uiState

    val style = PlayfulPaywallStyle()

    override suspend fun getAvailableProducts(): Products = Products(productIds, emptyList())

    /**
     * Only subscriptionsDetails is read, matching the ids given as the first list in
     * getAvailableProducts.
     */
    override fun onProductsDetails(products: ProductsDetails) {
        super.onProductsDetails(products)
        details = products.subscriptionsDetails.map { it.skuDetails }
        // postValue can be called from any thread, and observers receive the last posted state on
        // the main thread.
        _uiState.postValue(
            PlayfulPaywallUiState(
                products = details.map { PlayfulPaywallProduct(it.sku, it.price, it.period.string, it.freeTrialPeriod.string) },
                isLoading = false,
            )
        )
    }

    fun startPurchase(activity: AppCompatActivity, product: PlayfulPaywallProduct) {
        details.find { it.sku == product.id }?.let { startBilling(it, activity) }
    }

    class ViewModelFactory(
        private val application: Application,
        private val intentExtras: Bundle?
    ) : ViewModelProvider.Factory {

        /**
         * Whatever class is asked for, it always returns this view model.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PlayfulPaywallViewModel(intentExtras, application) as T
    }
}
