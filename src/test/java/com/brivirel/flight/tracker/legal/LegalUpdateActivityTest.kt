/*
 * Drives the legal update flow. legal() writes a settings file with the given terms version and
 * creates a LegalManager from it, so accepting version 1 and then creating a manager for version 2
 * makes the terms look changed. Koin is restarted with only that manager. launchLegalScreens then
 * runs on a plain ComponentActivity host with settings that never load, and the activity it starts
 * is built from the captured intent. waitFor pumps the main looper until nodeWith finds the Accept
 * node, which is clicked through its semantics action. The test then expects the screen to finish
 * and no update to be pending.
 */
package com.brivirel.flight.tracker.legal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettings
import com.dormevan.legal.LegalManager
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.TestOracleConfig
import com.dormevan.pico.Pico
import com.dormevan.pico.stub.RecordingPicoUploader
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegalUpdateActivityTest {

    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Koin is stopped and the property cleared after each test, so later tests neither find
        // this graph nor read this file.
        stopKoin()
        System.clearProperty("dormevan.oracle.file")
    }

    /**
     * Each call overwrites the same oracle.json and sets the property before the Oracle is
     * created, so the new manager is built from the version just written.
     */
    private fun legal(tosVersion: String): LegalManager {
        val file = folder.root.resolve("oracle.json")
        file.writeText("""{"settings": {"__terms_of_service_version__": "$tosVersion", "__privacy_notice_version__": "1"}}""")
        System.setProperty("dormevan.oracle.file", file.path)
        return LegalManager.create(app, Oracle.create(OracleApi.create(TestOracleConfig, app)))
    }

    @Test
    fun changedTermsOpenTheUpdateScreenAndAcceptingStoresThem() {
        // Accepting version 1 gives the version 2 manager an earlier acceptance to compare
        // against.
        runBlocking { legal("1").acceptLegalUpdate() }
        val legal = legal("2")
        val pico = Pico.create(object : Pico.Config {
            override fun uploadKey() = "key"
            override fun appId() = "tracker_test"
            override fun mode() = Pico.Mode.UPLOAD
            override fun isDebugLogging() = false
        }, RecordingPicoUploader(), scope = CoroutineScope(Dispatchers.Unconfined))
        stopKoin()
        // The graph the app started is replaced by one holding only this manager, which is the
        // instance the screens receive.
        startKoin { androidContext(app); modules(module { single { legal } }) }
        // Settings not read yet: no consent update and no banner, but the legal update still shows.
        val noSettings = object : OracleDataSource {
            override fun invoke(): OracleSettings? = null
            override fun initialize() = Unit
            override suspend fun load(): OracleSettings? = null
        }
        // setup() takes the host through create, start and resume, so it can start activities.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        launchLegalScreens(host, legal, noSettings, ConsentUpdater(app, pico, legal))
        // nextStartedActivity is null until an intent has been started, which keeps waitFor
        // looping until then.
        val started = waitFor { shadowOf(host).nextStartedActivity }
        // LegalUpdateActivity is internal to the app module, so the test names it.
        assertEquals("com.brivirel.flight.tracker.legal.LegalUpdateActivity", started.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        // The activity is built with the captured intent, so it receives whatever extras the host
        // put on it.
        val screen = Robolectric.buildActivity(type, started).setup().get()
        waitFor { nodeWith(screen, "Accept") }
        assertTrue(nodeWith(screen, "Terms of Service 2") != null)

        // The OnClick action is invoked directly, with no touch event sent.
        nodeWith(screen, "Accept")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // takeIf gives null while the screen is not finishing, which keeps waitFor looping.
        waitFor { screen.isFinishing.takeIf { it } }
        assertFalse(runBlocking { legal.shouldShowLegalUpdate() })
    }

    /** Idles the main looper until [value] gives a result (the legal work runs off the main thread). */
    private fun <T> waitFor(value: () -> T?): T {
        // Each round idles 20 ms of looper time and then sleeps 10 ms. After 500 rounds, about 15
        // s, error() throws IllegalStateException.
        repeat(500) {
            // Compose's global apply notifier is bound to the first test's looper; send them here.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /**
     * With merged semantics, a clickable parent carries its children's text. The first node with
     * an entry exactly equal to text is returned, or null if none has one.
     */
    private fun nodeWith(activity: Activity, text: String) =
        composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * Searches the view tree depth first and returns the first ViewRootForTest found, or null.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
