/*
 * Supplies the products offered by the full variant from the product ids in the latest
 * configurator value. If no configurator has been posted yet, it builds an empty product list.
 */
package com.brivirel.sos.variant.full

import android.app.Application
import android.os.Bundle
import com.brivirel.billing.client.billing.Products
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

/**
 * Base implementation of [ConfigurableOfferViewModel] with [VariantFullOfferConfigurator]
 */
abstract class FullViewModel(
    screenExtras: Bundle?,
    application: Application
) : ConfigurableOfferViewModel<VariantFullOfferConfigurator>(screenExtras, application) {

    override suspend fun getAvailableProducts(): Products {
        val productsIds = configuratorLiveData.value?.products?.map { it.productId } ?: emptyList()
        return Products(productsIds, emptyList())
    }

}
