/*
 * Maps a deep link's host or a spot name to a screen variant, using two lookup tables.
 */
package com.brivirel.sos

import android.net.Uri

import com.brivirel.sos.variant.ScreenVariant

open class DefaultScreenVariantChooser(
    private val spots: Map<String, ScreenVariant>,
    private val hosts: Map<String, ScreenVariant>,
) : ScreenVariantChooser {

    /**
     * A deep link whose host matches wins even when the spot also matches; a null input or an
     * unknown key gives null.
     */
    override fun chooseScreenVariant(spot: String?, deepLink: Uri?): ScreenVariant? =
        chooseFromDeepLink(deepLink) ?: chooseFromSpot(spot)

    private fun chooseFromDeepLink(deepLink: Uri?): ScreenVariant? =
        deepLink?.let { hosts[it.host] }

    private fun chooseFromSpot(spot: String?): ScreenVariant? =
        spot?.let { spots[it] }
}
