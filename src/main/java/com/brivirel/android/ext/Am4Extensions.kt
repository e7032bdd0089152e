package com.brivirel.android.ext

import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi

/**
 * What the platform hands to the am4 module besides its configuration: the app's interstitials,
 * billing, premium product id and LD track id.
 */
interface Am4Extensions {
    fun setInterstitialApi(interstitialApi: InterstitialApi)

    fun setBillingBridge(billingBridge: BillingBridge)

    fun setProductId(productId: String)

    fun setLdTrackId(ldTrackId: String)
}
