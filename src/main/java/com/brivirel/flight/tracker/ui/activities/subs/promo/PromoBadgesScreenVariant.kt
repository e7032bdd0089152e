/*
 * Launches the promo badges screen by adding the given badge data, as a Parcelable, to the base
 * variant's extras.
 */
package com.brivirel.flight.tracker.ui.activities.subs.promo

import android.os.Bundle
import com.brivirel.flight.tracker.ui.activities.subs.PlanesScreenVariant
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity

class PromoBadgesScreenVariant(
    screenId: String,
    spot: String,
    private val data: PromoBadgesData,
    variantClass: Class<out ScreenVariantActivity>
) : PlanesScreenVariant(screenId, spot, variantClass) {
    companion object {
        const val KEY_PROMO_BADGES_DATA = "promo_badges_data"
    }
    /**
     * The base extras are kept, and the data is added under KEY_PROMO_BADGES_DATA.
     */
    override fun extras(): Bundle = super.extras().apply {
        putParcelable(KEY_PROMO_BADGES_DATA, data)
    }
}
