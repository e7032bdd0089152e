/*
 * Builds the product query for the offer screen from the current configurator value. The trial
 * product id goes first, then the subscription product id, and both are queried as subscriptions
 * with no in-app products.
 */
package com.brivirel.sos.variant.initial

import android.app.Application
import android.os.Bundle

import com.brivirel.billing.client.billing.Products
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

abstract class InitialViewModel(
    screenExtras: Bundle?,
    application: Application
) : ConfigurableOfferViewModel<VariantInitialConfigurator>(screenExtras, application) {

    override suspend fun getAvailableProducts(): Products {
        // Stays empty if the configurator value is still null.
        val subscriptionData = mutableListOf<String>()
        val config = configuratorLiveData.value

        val subscriptionProduct = config?.subscriptionProductData
        val trialProduct = config?.trialProductData

        trialProduct?.let {
            subscriptionData.add(it.productId)
        }
        subscriptionProduct?.let {
            subscriptionData.add(it.productId)
        }

        return Products(subscriptionData, emptyList())
    }
}
