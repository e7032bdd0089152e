package com.brivirel.sos

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.action.ActionContext
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoScreenVariant
import com.brivirel.sos.core.ui.activity.ScreenVariantActivity
import com.brivirel.sos.variant.ScreenVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SosTest {

    class OfferActivity : ScreenVariantActivity()

    /** Offers the LTO screen at "start" (by spot or by deep-link host) once the config says "lto". */
    private class Chooser(private val config: Any) : ScreenVariantChooser {
        override fun chooseScreenVariant(spot: String?, deepLink: Uri?): ScreenVariant? {
            val target = deepLink?.host ?: spot
            return if (config == "lto" && target == "start") {
                LtoScreenVariant("LTO Blue", target, OfferActivity::class.java)
            } else null
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun nextStarted(): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aSpotOpensTheOfferScreenTheConfigChooses() {
        Sos.with(app).screenVariantChooser { config -> Chooser(config) }.deepLinkUrlScheme("planeslive").init()
        Sos.update("none")
        Sos.show("start")
        assertNull(nextStarted())

        Sos.update("lto")
        Thread.sleep(100)
        Sos.show("start")
        val intent = nextStarted()!!
        assertEquals(OfferActivity::class.java.name, intent.component!!.className)
        assertEquals("start", intent.getStringExtra("source"))
        assertEquals("LTO Blue", intent.getStringExtra("screen_id"))
        assertEquals(LtoScreenVariant::class.java.name, intent.getStringExtra("screen variant"))

        // A campaign's deep link in the app's scheme opens the same screen; another scheme isn't ours.
        val info = ActionContext("start", emptyMap(), "s", "c", "g", "a", "1")
        assertTrue(Am4Sdk.urlOpenListeners.handle("planeslive://start", info))
        assertEquals(OfferActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(Am4Sdk.urlOpenListeners.canOpen("other://start"))
    }
}
