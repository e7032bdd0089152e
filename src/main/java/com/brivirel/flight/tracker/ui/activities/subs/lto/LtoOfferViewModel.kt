/*
 * Supplies the limited-time offer screen with the products to price and sell. At construction it
 * copies the offer data from the shared config holder. When BasePlanesViewModel calls
 * getAvailableProducts, it returns the offer's subscription and the old one. Factory lets
 * ViewModelProvider build it with the screen extras and Application.
 */
package com.brivirel.flight.tracker.ui.activities.subs.lto

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivirel.billing.client.billing.Products
import com.brivirel.flight.tracker.platforms.houston.HoustonLtoData
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesViewModel

import org.koin.core.component.KoinComponent

class LtoOfferViewModel(
    screenExtras: Bundle?,
    application: Application,
) : BasePlanesViewModel(screenExtras, application), KoinComponent {
    
    /**
     * Holds the offer's two subscriptions; getAvailableProducts reads it.
     */
    lateinit var ltoData: HoustonLtoData

    init {
        // If config or its ltoData is null, ltoData stays unset, and reading it later, as in
        // getAvailableProducts, throws.
        configHolder.config?.ltoData?.let { ltoData = it }
    }

    override suspend fun getAvailableProducts(): Products {
        // Returns two product ids, the offer subscription first and then the old one; the second
        // list is empty.
        return Products(
            listOf(ltoData.ltoSubscription.productId, ltoData.oldSubscription.productId),
            emptyList()
        )
    }

    class Factory(
        private val application: Application,
        private val extras: Bundle?
    ) : ViewModelProvider.Factory {
        /**
         * Builds only this model; any other requested class gets IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LtoOfferViewModel::class.java)) {
                return LtoOfferViewModel(extras, application) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
