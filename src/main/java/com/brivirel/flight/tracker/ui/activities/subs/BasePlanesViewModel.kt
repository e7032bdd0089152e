/*
 * Adds three things to the offer view model: an analytics screen id read from the screen extras, a
 * check for owned purchases, and a billing start that acts only once billing reports it is ready.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BasePlanesViewModel(screenExtras: Bundle?, application: Application) : BaseOfferViewModel(screenExtras, application), KoinComponent {

    /**
     * Koin resolves this lazily, on first access by a subclass.
     */
    protected val configHolder: HoustonConfigHolder by inject()

    override fun getAnalyticsScreenId(): String {
        // Empty string whether the extras are null or the key is missing.
        return screenExtras?.getString("screen_id", "") ?: ""
    }

    /**
     * Whether billing lists the product among the owned purchases; false before billing has started.
     */
    fun isPurchased(productId: String): Boolean =
        billingManager?.listAllOwnedPurchases()?.any { it.sku == productId } == true

    fun startBilling(details: SkuDetails, activity: AppCompatActivity) {
        // subscribe runs before onClick, and only once billing is ready; with no billing manager
        // or on failure nothing happens.
        billingManager?.isInitialized(object : IsReadyListener {
            override fun onReady() {
                subscribe(details, activity)
                onClick(details)
            }
            override fun onFail() {}
        })
    }

}
