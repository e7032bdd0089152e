/*
 * Holds the products passed to a switcher offer screen and reports all of them to the base view
 * model as in-app product ids. Construction reads the "screen_data" parcelable from the extras and
 * throws without it, and Factory builds the model from those extras and the application.
 */
package com.brivirel.flight.tracker.ui.activities.subs.switcher

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivirel.billing.client.billing.Products
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesViewModel

class SwitcherOfferViewModel(
    screenExtras: Bundle?,
    application: Application
) : BasePlanesViewModel(screenExtras, application) {

    /**
     * Construction fails with RuntimeException when the extras are null or have no "screen_data"
     * entry.
     */
    val screenData: SwitcherData =
        screenExtras?.getParcelable("screen_data")
            ?: throw RuntimeException("need data")

    /**
     * Both index lookups run at construction, so a product list shorter than two throws
     * IndexOutOfBoundsException here.
     */
    val trialData = screenData.products[PRIMARY_PRODUCT_INDEX]
    val secondProduct = screenData.products[SECONDARY_PRODUCT_INDEX]

    override suspend fun getAvailableProducts(): Products {
        // Every product is offered as an in-app id, not just the first two, and the subscription
        // list stays empty.
        val inApps = screenData.products.map { it.productId }.toList()
        return Products(inApps, emptyList())
    }

    class Factory(
        private val application: Application,
        private val extras: Bundle?
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that this view model cannot be assigned to gets IllegalArgumentException.
            return if (modelClass.isAssignableFrom(SwitcherOfferViewModel::class.java)) {
                SwitcherOfferViewModel(extras, application) as T
            } else {
                throw IllegalArgumentException(("ViewModel Not Found"))
            }
        }
    }

    companion object {

        private const val PRIMARY_PRODUCT_INDEX = 0
        private const val SECONDARY_PRODUCT_INDEX = 1
    }
}
