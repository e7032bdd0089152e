/*
 * Builds the two-button offer screen in onCreate. It adds three fixed features, then, if the
 * injected config holds premium data, it maps the screen id to icons and style, maps the CTA enum
 * to a string resource, and copies the pair of subscriptions into the two products. The
 * configurator is notified last, once every field is set, so the activity receives the final
 * state.
 */
package com.brivirel.flight.tracker.ui.activities.subs.twobuttons

import android.os.Bundle

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.platforms.houston.CtaTexts
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.ScreenId
import com.brivirel.flight.tracker.ui.activities.subs.BasePlanesActivityDelegate

import org.koin.core.KoinComponent
import org.koin.core.inject

class TwoButtonsOfferDelegate : BasePlanesActivityDelegate<TwoButtonsOfferConfigurator, TwoButtonsScreenVariant>(), KoinComponent {

    private val configHolder: HoustonConfigHolder by inject()

    override fun onCreate(configurator: TwoButtonsOfferConfigurator, savedInstanceState: Bundle?) {
        super.onCreate(configurator, savedInstanceState)

        // These three features are added whatever the remote config says, and in this order.
        configurator.features.apply {
            add(TwoButtonsOfferConfigurator.Feature(R.string.feature_update_notifications))
            add(TwoButtonsOfferConfigurator.Feature(R.string.feature_full_data))
            add(TwoButtonsOfferConfigurator.Feature(R.string.feature_ad_free))
        }

        // Without config or premium data, every field keeps its configurator default and both
        // products stay unassigned.
        configHolder.config?.premiumData?.let { premium ->

            when (premium.screenId) {
                // Each branch sets the check icon, close icon and style together. An unlisted id
                // falls to else and keeps the defaults, for example AnimatedWhite with a green
                // check.
                ScreenId.VanGoghAnimatedWhite -> {
                    configurator.featureIconResId = R.drawable.ic_check_green
                    configurator.closeIconResId = R.drawable.ic_close_cross
                    configurator.style = TwoButtonsOfferConfigurator.Style.AnimatedWhite
                }
                ScreenId.VanGoghAnimatedBlack -> {
                    configurator.featureIconResId = R.drawable.ic_check_blue
                    configurator.closeIconResId = R.drawable.ic_close_light
                    configurator.style = TwoButtonsOfferConfigurator.Style.AnimatedBlack
                }
                ScreenId.VanGoghStaticBlack -> {
                    configurator.featureIconResId = R.drawable.ic_check_green
                    configurator.closeIconResId = R.drawable.ic_close_light
                    configurator.style = TwoButtonsOfferConfigurator.Style.StaticBlack
                }
                // This branch gives the same look as AnimatedWhite, plus the compliant-texts flag,
                // which no other branch sets.
                ScreenId.VanGoghAnimatedWhiteCompliant -> {
                    configurator.featureIconResId = R.drawable.ic_check_green
                    configurator.closeIconResId = R.drawable.ic_close_cross
                    configurator.style = TwoButtonsOfferConfigurator.Style.AnimatedWhite
                    configurator.showCompliantTexts = true
                }
                else -> { /*Nothing*/ }
            }

            // This is a when expression with no else, so it must cover every CtaTexts case, and
            // any new case needs a branch here before the code compiles.
            configurator.ctaTextResId = when (premium.cta) {
                CtaTexts.VanGoghAnimatedWhiteContFreeTrial -> R.string.subs_two_buttons_cta_continue_free_trial
                CtaTexts.VanGoghAnimatedWhiteContTrial -> R.string.subs_two_buttons_cta_continue_to_trial
                CtaTexts.VanGoghAnimatedWhiteStartFree -> R.string.subs_two_buttons_cta_start_for_free
                CtaTexts.VanGoghAnimatedWhiteStartFreeTrial -> R.string.subs_two_buttons_cta_start_free_trial
                CtaTexts.VanGoghAnimatedWhiteTry3Days -> R.string.subs_two_buttons_cta_try_free_3_days
                CtaTexts.VanGoghAnimatedWhiteTryForFree -> R.string.subs_two_buttons_try_free
            }

            // The pair's first element must be the trial type, because firstProduct is declared as
            // HoustonSubscriptionDataTrial.
            configurator.firstProduct = premium.subscriptions.first
            configurator.secondProduct = premium.subscriptions.second

        }

        // This runs even when no premium data was found, in which case the activity receives the
        // defaults.
        configurator.notifyConfigurationChanged()
    }

    /**
     * Called by the base class on attach, with the extras from the activity's intent.
     */
    override fun restoreScreenVariant(extras: Bundle): TwoButtonsScreenVariant = TwoButtonsScreenVariant(extras)

}
