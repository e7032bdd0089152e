/*
 * Describes a two-buttons subscription screen to the PlanesScreenVariant base class and adds its
 * TwoButtonsData to the Bundle that the base extras() returns.
 */
package com.brivirel.flight.tracker.ui.activities.subs.twobuttons

import android.os.Bundle
import com.brivirel.flight.tracker.ui.activities.subs.PlanesScreenVariant
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity

class TwoButtonsScreenVariant(
    screenId: String,
    spot: String,
    private val data: TwoButtonsData,
    variantClass: Class<out ScreenVariantActivity>
): PlanesScreenVariant(screenId, spot, variantClass) {

    /**
     * Adds to the base Bundle instead of making a new one, so every extra the superclass sets is
     * kept next to the screen data.
     */
    override fun extras(): Bundle {
        return super.extras().apply { putParcelable(KEY_SCREEN_DATA, data) }
    }

    companion object {
        /**
         * The receiving screen must read the TwoButtonsData back under this key.
         */
        const val KEY_SCREEN_DATA = "screen_data"
    }
}
