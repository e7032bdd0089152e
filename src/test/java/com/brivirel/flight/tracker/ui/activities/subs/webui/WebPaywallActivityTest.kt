/*
 * Runs WebPaywallActivity on a paywall stack assembled by the test. An Oracle reads settings from
 * a JSON file named by a system property, RemoteExperiments reads the web paywall of the start
 * spot from them, and Pico hands events to a RecordingPicoUploader. A Koin module gives
 * PaywallWebViewModel these objects plus a Monopoly and a PremiumPreferences of the test's own.
 * The test checks the URL the WebUIView loads, the recorded event, the product JSON sent to the
 * page, and a purchase posted through the page's WebUI JavaScript interface. After each test,
 * clear removes the property and unloads the module.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.install.InstallManager
import com.dormevan.monopoly.Monopoly
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.extensions.createWithOracle
import com.dormevan.pico.Pico
import com.dormevan.pico.stub.RecordingPicoUploader
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.serialization.json.defaultMoshi
import com.dormevan.spidersense.SpiderSense
import com.dormevan.webui.WebUIView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebPaywallActivityTest {
    /**
     * A fresh folder is created for each test to hold the settings file and is deleted afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The test's own Monopoly, so isPremium reflects only this test's purchase.
     */
    private val monopoly = Monopoly.create()
    private val premiumPreferences = PremiumPreferences(app, DevToolsPreferences(app))
    /**
     * Collects the events Pico uploads, so the test can read their types.
     */
    private val recorder = RecordingPicoUploader()
    private lateinit var paywallModule: org.koin.core.module.Module

    @After
    fun clear() {
        // Removing the property and the module keeps this setup out of later tests.
        System.clearProperty("dormevan.oracle.file")
        unloadKoinModules(paywallModule)
    }

    @Test
    fun spotsPaywallPageShowsTheStoresProductsAndABuyEndsUnpaid() {
        // The loading overlay's spinner never stops; frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        val file = folder.root.resolve("oracle.json")
        // One web paywall for the spot start, with a link and one product under the key weekly.
        file.writeText("""{"settings": {"web_paywalls": {"start": {"link": "http://localhost/pay", "products": {"weekly": "flight_tracker_android.1w_t8"}}}}}""")
        // The property is set before the Oracle is created and fetches its settings.
        System.setProperty("dormevan.oracle.file", file.path)
        val oracle = Oracle.create(OracleApi.create(Config, app))
        // Settings are fetched to completion before the activity opens, so the paywall finds them
        // loaded.
        runBlocking { oracle.fetchSettings() }
        val remote = RemoteExperiments.createWithOracle(MoshiJsonSerializer(lazy { defaultMoshi() }), oracle)
        // The unconfined dispatcher runs Pico's work right away in the calling thread, so events
        // reach the recorder without extra idling.
        val pico = Pico.create(PicoConfig, recorder, scope = CoroutineScope(Dispatchers.Unconfined))
        paywallModule = module {
            // Only SpiderSense comes from the app's Koin container; every other argument is an
            // object this test built.
            viewModel {
                PaywallWebViewModel(
                    monopoly, remote, FirstPaywallInfoProvider(app, InstallManager.create(app)),
                    get<SpiderSense>(), pico, premiumPreferences,
                )
            }
        }
        loadKoinModules(paywallModule)

        val intent = Intent(app, WebPaywallActivity::class.java).putExtra(WebPaywallActivity.EXTRA_TRIGGER, "start")
        val activity = Robolectric.buildActivity(WebPaywallActivity::class.java, intent).setup().get()
        // Half a second of main-looper time lets the page load and the shown event go out, while
        // the paused choreographer keeps the spinner from running frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val page = findWebUIView(activity.window.decorView)!!
        // The link from the settings gets locale, appName and theme appended as query parameters.
        assertEquals("http://localhost/pay?locale=en-US&appName=planes-live&theme=light", page.currentUrl)
        assertEquals(listOf("paywall_shown"), recorder.events.map { it.type })
        // The page gets the store's product with its price, and stays open.
        val state = shadowOf(page).lastEvaluatedJavascript
        // The script itself is the failure message, so a failed check shows what was sent.
        assertTrue(state, "\"id\":\"flight_tracker_android.1w_t8\",\"price\":\"\$7.99\"" in state)
        assertFalse(activity.isFinishing)

        // The page's Buy: the store takes no payment, so the paywall closes and nothing is paid.
        val bridge = shadowOf(page).getJavascriptInterface("WebUI")
        // postEvent is called by reflection, as the page would call it from JavaScript, with the
        // event purchase and the product id.
        bridge.javaClass.getMethod("postEvent", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "purchase", "flight_tracker_android.1w_t8")
        // Half a second more lets the purchase fail and the activity finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(activity.isFinishing)
        // Neither Monopoly nor the stored preferences may report premium.
        assertFalse(monopoly.isPremium().value)
        assertFalse(premiumPreferences.premium)
    }

    /**
     * A depth-first search of the view tree that returns the first WebUIView found, or null.
     */
    private fun findWebUIView(view: View): WebUIView? {
        if (view is WebUIView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findWebUIView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Upload mode with a fixed key; the RecordingPicoUploader receives what would be uploaded.
     */
    private object PicoConfig : Pico.Config {
        override fun uploadKey(): String = "key"
        override fun appId(): String = "tracker_test"
        override fun mode(): Pico.Mode = Pico.Mode.UPLOAD
        override fun isDebugLogging(): Boolean = false
    }

    /**
     * The Oracle API settings for this test: production environment, a localhost base URL, no test
     * user and no user id override.
     */
    private object Config : OracleApi.Config {
        override fun appId(): String = "tracker_test"
        override fun isDebugLogging(): Boolean = false
        override fun getEnvironment(): OracleApi.Environment = OracleApi.Environment.PRODUCTION
        override fun baseUrl(): String = "http://localhost"
        override fun isTestUser(): Boolean = false
        override fun userIdOverride(): String? = null
    }
}
