/*
 * Describes the playful paywall screen for a given spot and opens PlayfulPaywallActivity. It adds
 * its product IDs to the base extras as a string array under KEY_PAYWALL_DATA.
 */
package com.brivirel.flight.tracker.ui.activities.subs.playful

import android.os.Bundle
import com.brivirel.flight.tracker.ui.activities.subs.PlanesScreenVariant

class PlayfulPaywallScreenVariant(
    spot: String,
    private val productIds: List<String>
) : PlanesScreenVariant(SCREEN_ID, spot, PlayfulPaywallActivity::class.java) {

    companion object {
        const val SCREEN_ID = "playful_paywall"
        const val KEY_PAYWALL_DATA = "paywall_data"
    }

    override fun extras(): Bundle = super.extras().apply {
        putStringArray(KEY_PAYWALL_DATA, productIds.toTypedArray())
    }
}
