package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.core.LinkFormat
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi

/**
 * An object whose functions are backed by the [SessionManager].
 */
object AppMessages4Extension {

    /** The app's billing, handed over by the platform module system; null until it is set. */
    @Volatile
    var billingBridge: BillingBridge? = null

    /**
     * Sets the [productId] in the [SessionManager].
     */
    fun setProductId(productId: String) {
        SessionManager.setProductId(productId)
    }

    fun setScreenId(screenId: String) {
        SessionManager.setScreenId(screenId)
    }

    /**
     * Replaces any earlier primary format and listener. Returning true from the listener marks the
     * link handled, so the secondary listeners are not tried.
     */
    fun setPrimaryDeepLinkListener(format: LinkFormat, listener: (url: String, info: ActionContext) -> Boolean) {
        SessionManager.deepLinkManager.setPrimaryDeepLinkListener(format, listener)
    }

    fun setAdjustCampaign(campaign: String?) {
        SessionManager.setAdjustCampaign(campaign)
    }

    fun setInterstitialApi(interstitialApi: InterstitialApi) {
        SessionManager.interstitialApi = interstitialApi
    }

}
