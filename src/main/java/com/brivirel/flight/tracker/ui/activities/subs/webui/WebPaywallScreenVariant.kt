/*
 * Describes the web paywall screen with a fixed screen id and WebPaywallActivity as its class, and
 * adds the WebPaywall to the base extras Bundle.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.os.Bundle
import com.brivirel.flight.tracker.bsplibs.oracle.entities.WebPaywall
import com.brivirel.flight.tracker.ui.activities.subs.PlanesScreenVariant

class WebPaywallScreenVariant(
    spot: String,
    private val webPaywall: WebPaywall
) : PlanesScreenVariant(SCREEN_ID, spot, WebPaywallActivity::class.java) {

    override fun extras(): Bundle {
        // The base extras are kept, and the paywall is added next to them under KEY_PAYWALL_DATA.
        return super.extras().apply { putParcelable(KEY_PAYWALL_DATA, webPaywall) }
    }

    companion object {
        const val SCREEN_ID = "web_ui_paywall"
        const val KEY_PAYWALL_DATA = "paywall_data"
    }
}
