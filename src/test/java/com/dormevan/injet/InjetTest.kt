/*
 * Exercises Injet's spot presentation and the executeJsFunction helper on a WebView. Each Injet
 * gets a fresh "dist" folder holding an index.html inside the rule's temporary folder. The config
 * routes only the "start" spot, to "androidPaywall". The tests expect presentSpot to answer true
 * only after start() and only for a routed spot, and read that answer through getOrNull.
 */
package com.dormevan.injet

import android.app.Application
import android.webkit.WebView
import com.dormevan.core.functional.getOrNull
import com.dormevan.injet.webview.executeJsFunction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InjetTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Any spot other than "start" gets a null route.
     */
    private val config = object : Injet.Config {
        override fun routeForSpot(spot: String): String? = if (spot == "start") "androidPaywall" else null
        override fun transitionType(): TransitionType = TransitionType.DEFAULT
    }

    private fun injet(): Injet {
        // newFolder throws if "dist" already exists, so injet() can run only once per test.
        val pages = folder.newFolder("dist")
        pages.resolve("index.html").writeText("<html></html>")
        return Injet.create(app, config, pages = pages)
    }

    @Test
    fun paywallOpensForASpotWithARoute() = runBlocking {
        val injet = injet()
        injet.start()

        assertEquals(true, injet.presentSpot("start").getOrNull())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(InjetActivity::class.java.name, intent.component?.className)
        // The URL ends with the page path, the spot as a query and the route as a fragment, so
        // "start" gives "?spot=start#androidPaywall".
        assertTrue(intent.getStringExtra(InjetActivity.EXTRA_URL)!!.endsWith("/injet/index.html?spot=start#androidPaywall"))
    }

    @Test
    fun nothingOpensBeforeStartOrForASpotWithoutRoute() = runBlocking {
        val injet = injet()
        // Before start() the answer is false even for the routed spot.
        assertEquals(false, injet.presentSpot("start").getOrNull())
        injet.start()
        assertEquals(false, injet.presentSpot("map").getOrNull())
        // Neither refused call started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun answersReachThePageAsTextUnlessTheyAreJson() {
        // Text with a brace, or empty text, comes back as a string; JSON still comes back as the object it is.
        val page = WebView(app)
        // Each call builds "function('name',argument);". Plain text, even with a brace, is
        // single-quoted, a JSON array is passed as is, and empty text becomes ''.
        page.executeJsFunction("window.injetResult", "paywall.title", "Tap {plan}")
        assertEquals("window.injetResult('paywall.title','Tap {plan}');", shadowOf(page).lastEvaluatedJavascript)
        page.executeJsFunction("window.injetResult", "monetization.getProducts", """[{"id":"pro"}]""")
        assertEquals("""window.injetResult('monetization.getProducts',[{"id":"pro"}]);""", shadowOf(page).lastEvaluatedJavascript)
        page.executeJsFunction("window.injetResult", "paywall.subtitle", "")
        assertEquals("window.injetResult('paywall.subtitle','');", shadowOf(page).lastEvaluatedJavascript)
    }
}
