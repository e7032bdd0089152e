/*
 * Checks AppLinkHelper.parseDeepLink on the planeslive-app scheme with the app's package as host.
 * A known path maps to its target paired with the same Uri, and an unknown path falls back to
 * NAVIGATION_GRAPH. Another scheme, another host or null gives null.
 */
package com.brivirel.flight.tracker.util

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLinkHelperTest {

    @Test
    fun deepLinkPathPicksItsScreen() {
        val uri = Uri.parse("planeslive-app://com.brivirel.flight.tracker/nearest_airport")
        assertEquals(DeepLinkTarget.NEAREST_AIRPORT to uri, AppLinkHelper.parseDeepLink(uri))
        val unknown = Uri.parse("planeslive-app://com.brivirel.flight.tracker/elsewhere")
        assertEquals(DeepLinkTarget.NAVIGATION_GRAPH, AppLinkHelper.parseDeepLink(unknown)?.first)
    }

    @Test
    fun otherSchemeOrHostIsNoDeepLink() {
        assertNull(AppLinkHelper.parseDeepLink(Uri.parse("https://com.brivirel.flight.tracker/subscreen")))
        assertNull(AppLinkHelper.parseDeepLink(Uri.parse("planeslive-app://other.app/subscreen")))
        assertNull(AppLinkHelper.parseDeepLink(null))
    }
}
