/*
 * Describes an onboarding subscription screen and passes its product list to the launched
 * activity: extras() adds the Parcelable OnboardingSubscreenData to the Bundle built by
 * PlanesScreenVariant, so the parent's extras are kept.
 */
package com.brivirel.flight.tracker.ui.activities.subs.onboardingv2

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.flight.tracker.ui.activities.subs.PlanesScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity
import kotlinx.parcelize.Parcelize

class OnboardingScreenVariant(
    screenId: String,
    spot: String,
    private val data: OnboardingSubscreenData,
    variantClass: Class<out ScreenVariantActivity>
) : PlanesScreenVariant(screenId, spot, variantClass) {

    override fun extras(): Bundle {
        return super.extras().apply {
            putParcelable(KEY_SCREEN_DATA, data)
        }
    }

    @Parcelize
    data class OnboardingSubscreenData(
        val products: List<ProductData>,
    ) : Parcelable

    companion object {

        /**
         * Any code that reads the extras must use this same key to find the screen data.
         */
        const val KEY_SCREEN_DATA = "screen_data"
    }
}
