/*
 * Supplies the billing layer with the products to query, taken from the current configurator: at
 * most one subscription id, paired with an always-empty second list.
 */
package com.brivirel.sos.variant.scroll

import android.app.Application
import android.os.Bundle

import com.brivirel.billing.client.billing.Products
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

abstract class ScrollViewModel(
    screenExtras: Bundle?,
    application: Application
) : ConfigurableOfferViewModel<VariantScrollConfigurator>(screenExtras, application) {

    override suspend fun getAvailableProducts(): Products {
        val weeklySubs = mutableListOf<String>()

        // A missing configurator or a null productId leaves the subscription list empty instead of
        // failing.
        configuratorLiveData.value?.let {
            if (it.productId != null) {
                weeklySubs.add(it.productId)
            }
        }

        return Products(
            weeklySubs,
            emptyList()
        )
    }
}
