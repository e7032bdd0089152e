/*
 * Supplies a promo-badge offer screen with products passed in the screen extras. At construction
 * it takes a one-time snapshot of the current badge from PromoBadgesManager. It reads the product
 * list from the extras and exposes its first two entries for display. getAvailableProducts returns
 * every product id in that list to BasePlanesViewModel. Factory builds it for ViewModelProvider.
 */
package com.brivirel.flight.tracker.ui.activities.subs.promo

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivirel.billing.client.billing.Products
import com.brivirel.flight.tracker.promo.badges.PromoBadge
import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesViewModel
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData

import org.koin.core.component.inject

class PromoBadgesOfferViewModel(
    screenExtras: Bundle?,
    application: Application
) : BasePlanesViewModel(screenExtras, application) {

    private val promoBadgesManager: PromoBadgesManager by inject()
    /**
     * Read once at construction, so later badge changes are not seen here; it is null if the
     * LiveData has no value yet.
     */
    val currentPromoBadge: PromoBadge? = promoBadgesManager.badgeLiveData.value

    /**
     * Missing extras or a missing "promo_badges_data" entry aborts construction with a
     * RuntimeException.
     */
    private val screenData: PromoBadgesData = screenExtras?.getParcelable<PromoBadgesData>("promo_badges_data") ?: throw (RuntimeException("need data"))
    /**
     * The list must hold at least two products, or this and the next line throw at construction.
     */
    val firstProduct: ProductData = screenData.products[0]
    val secondProduct: ProductData = screenData.products[1]

    override suspend fun getAvailableProducts(): Products {
        // Sends every product id in list order, including any after the second.
        return Products(screenData.products.map { it.productId }, emptyList())
    }

    class Factory(
        private val application: Application,
        private val extras: Bundle?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PromoBadgesOfferViewModel::class.java)) {
                return PromoBadgesOfferViewModel(extras, application) as T
            }
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
