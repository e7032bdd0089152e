/*
 * Describes a screen variant that opens a given activity class. It adds a screen id and a spot to
 * the launch extras built by ActivityScreenVariant.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.os.Bundle
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity
import com.brivirel.sos.variant.ActivityScreenVariant

abstract class PlanesScreenVariant(
    private val screenId: String,
    private val spot: String,
    variantClass: Class<out ScreenVariantActivity>
) : ActivityScreenVariant(variantClass) {

    /**
     * Keeps every extra from the parent bundle and adds the two strings, so code that reads them
     * must use ARG_SCREEN_ID and ARG_SPOT.
     */
    override fun extras(): Bundle {
        return super.extras().apply {
            putString(ARG_SCREEN_ID, screenId)
            putString(ARG_SPOT, spot)
        }
    }

    companion object {
        const val ARG_SCREEN_ID = "screen_id"
        const val ARG_SPOT = "spot"
    }
}
