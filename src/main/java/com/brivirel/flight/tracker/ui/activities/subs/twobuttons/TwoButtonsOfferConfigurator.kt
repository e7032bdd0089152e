/*
 * Mutable settings for the two-product offer screen. The delegate fills the products, feature
 * list, icons, CTA text and style, then calls notifyConfigurationChanged to pass this object to
 * the activity. The defaults give the AnimatedWhite look with a green check and a cross close
 * icon.
 */
package com.brivirel.flight.tracker.ui.activities.subs.twobuttons

import androidx.annotation.StringRes

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.platforms.houston.HoustonSubscriptionData
import com.brivirel.flight.tracker.platforms.houston.HoustonSubscriptionDataTrial
import com.brivirel.sos.Configurator

class TwoButtonsOfferConfigurator(private val activity: TwoButtonsOfferActivity) : Configurator() {

    /**
     * Both products are lateinit and stay unassigned unless the delegate finds premium data.
     */
    lateinit var firstProduct: HoustonSubscriptionDataTrial
    lateinit var secondProduct: HoustonSubscriptionData
    /**
     * The delegate sets this only for the compliant screen id.
     */
    var showCompliantTexts: Boolean = false
    val features = mutableListOf<Feature>()
    var featureIconResId = R.drawable.ic_check_green
    var closeIconResId = R.drawable.ic_close_cross
    var ctaTextResId = R.string.subs_two_buttons_try_free
    var style: Style = Style.AnimatedWhite

    fun notifyConfigurationChanged() {
        activity.onVariantConfigurationChanged(this)
    }

    data class Feature(@StringRes val nameResId: Int)

    enum class Style {
        AnimatedWhite,
        AnimatedBlack,
        StaticBlack
    }

}
