package com.brivirel.android.interstitial

/**
 * What the app's ad layer lets other modules do with interstitials: show one already loaded, or
 * load one and show it. params describe who asked (for the ad's reporting).
 */
interface InterstitialApi {
    fun showCached(params: Map<String, String>, listener: InterstitialListener)

    fun loadAndShow(params: Map<String, String>, listener: InterstitialListener)
}
