/*
 * Checks how DefaultScreenVariantChooser picks a screen variant from a spot and an optional deep
 * link, using a spot map and a deep-link host map built once per test instance.
 */
package com.brivirel.sos

import android.net.Uri
import android.os.Bundle
import com.brivirel.am4.action.LaunchAction
import com.brivirel.sos.variant.ScreenVariant
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultScreenVariantChooserTest {

    /**
     * Its launch does nothing, so instances serve only as distinct objects for assertSame.
     */
    private class Variant : ScreenVariant() {
        override fun launch(spot: String, action: LaunchAction?, bundle: Bundle?) = Unit
    }

    private val lto = Variant()
    private val promo = Variant()
    private val chooser = DefaultScreenVariantChooser(mapOf("start" to lto), mapOf("promo" to promo))

    @Test
    fun mappedDeepLinkHostWinsOverTheSpot() {
        // The host "promo" is in the host map and beats the "start" spot, while the unmapped host
        // "other" falls back to the spot's lto. An unknown spot with no link gives null.
        assertSame(promo, chooser.chooseScreenVariant("start", Uri.parse("planeslive://promo")))
        assertSame(lto, chooser.chooseScreenVariant("start", Uri.parse("planeslive://other")))
        assertNull(chooser.chooseScreenVariant("unknown", null))
    }
}
