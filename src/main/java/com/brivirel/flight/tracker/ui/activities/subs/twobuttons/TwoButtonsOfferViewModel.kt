/*
 * Turns the screen data passed in the extras into the setup of a two-button offer: the feature
 * list, the icons, the style, whether compliant texts show, and which products fill the buttons.
 * Everything is decided once in init, and the getters only read the results. getAvailableProducts
 * then reports the chosen products to the base class as in-app ids. The screen type and the
 * product selection are applied only when configHolder.config is non-null. Otherwise the defaults
 * stay and secondProduct is never assigned.
 */
package com.brivirel.flight.tracker.ui.activities.subs.twobuttons

import android.app.Application
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brivirel.billing.client.billing.Products
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesViewModel
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData

import org.koin.core.component.KoinComponent

class TwoButtonsOfferViewModel(
    screenExtras: Bundle?,
    application: Application
) : BasePlanesViewModel(screenExtras, application), KoinComponent {

    /**
     * Throws RuntimeException at construction if the extras are missing or carry no "screen_data".
     */
    private val screenData: TwoButtonsData =
        screenExtras?.getParcelable("screen_data")
            ?: throw RuntimeException("need data")

    private val features: MutableList<Feature>
    private var featureIconResId: Int
    private var closeIconResId: Int
    private var style: Style
    private var showCompliantTexts: Boolean

    /**
     * Stays null when fewer than two products arrive or when config is null.
     */
    var firstProduct: ProductData? = null
        private set
    /**
     * Left uninitialized when configHolder.config is null. Any read other than the guarded one in
     * getAvailableProducts would then throw UninitializedPropertyAccessException.
     */
    lateinit var secondProduct: ProductData
        private set

    init {
        // These defaults equal the VanGoghAnimatedWhite case. They remain for unmatched screen
        // types and for a null config.
        features = mutableListOf()
        featureIconResId = R.drawable.ic_check_green
        closeIconResId = R.drawable.ic_close_cross
        style = Style.AnimatedWhite
        showCompliantTexts = false

        // The order is fixed: update notifications, then full data, then ad-free, which is added
        // after the config branch. The list therefore always holds exactly three features.
        features.add(Feature(R.string.feature_update_notifications))
        features.add(Feature(R.string.feature_full_data))
        if (configHolder.config != null) {
            // Only the compliant type sets showCompliantTexts to true. SubIndiaSpecial resets it
            // to false explicitly.
            when (screenData.screenType) {
                ScreenType.VanGoghAnimatedWhite -> {
                    featureIconResId = R.drawable.ic_check_green
                    closeIconResId = R.drawable.ic_close_cross
                    style = Style.AnimatedWhite
                }
                ScreenType.VanGoghAnimatedWhiteCompliant -> {
                    featureIconResId = R.drawable.ic_check_green
                    closeIconResId = R.drawable.ic_close_cross
                    style = Style.AnimatedWhite
                    showCompliantTexts = true
                }
                ScreenType.VanGoghAnimatedBlack -> {
                    featureIconResId = R.drawable.ic_check_blue
                    closeIconResId = R.drawable.ic_close_light
                    style = Style.AnimatedBlack
                }
                ScreenType.VanGoghStaticBlack -> {
                    featureIconResId = R.drawable.ic_check_green
                    closeIconResId = R.drawable.ic_close_light
                    style = Style.StaticBlack
                }
                ScreenType.SubIndiaSpecial -> {
                    featureIconResId = R.drawable.ic_check_green
                    closeIconResId = R.drawable.ic_close_cross
                    style = Style.AnimatedWhiteIndia
                    showCompliantTexts = false
                }
                else -> { // ignore
                }
            }
            // With two or more products the first two are used and any others are ignored. With
            // exactly one, that product becomes secondProduct and firstProduct stays null. An
            // empty list throws IndexOutOfBoundsException here.
            if (screenData.products.size >= 2) {
                firstProduct = screenData.products[0]
                secondProduct = screenData.products[1]
            } else {
                secondProduct = screenData.products[0]
            }
        }
        features.add(Feature(R.string.feature_ad_free))
    }

    fun getFeatures(): List<Feature> {
        return features
    }

    fun getFeatureIconResId(): Int {
        return featureIconResId
    }

    fun getCloseIconResId(): Int {
        return closeIconResId
    }

    fun getStyle(): Style {
        return style
    }

    fun getShowCompliantTexts(): Boolean {
        return showCompliantTexts
    }

    /**
     * Ids are listed first product, if any, then second product, if any, all as in-apps.
     */
    override suspend fun getAvailableProducts(): Products {
        val inApps = mutableListOf<String>()
        firstProduct?.let {
            inApps.add(it.productId)
        }
        // The isInitialized guard keeps a null config from throwing. For example, one product
        // yields a single id, and no config yields an empty list.
        if (::secondProduct.isInitialized) secondProduct.let {
            inApps.add(it.productId)
        }
        return Products(inApps, emptyList())
    }

    data class Feature(@StringRes val nameResId: Int)
    enum class Style {
        AnimatedWhite,
        AnimatedWhiteIndia,
        AnimatedBlack,
        StaticBlack
    }

    class Factory(
        private val application: Application,
        private val extras: Bundle?
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that this view model cannot be assigned to gets IllegalArgumentException.
            return if (modelClass.isAssignableFrom(TwoButtonsOfferViewModel::class.java)) {
                TwoButtonsOfferViewModel(extras, application) as T
            } else {
                throw IllegalArgumentException(("ViewModel Not Found"))
            }
        }
    }
}
