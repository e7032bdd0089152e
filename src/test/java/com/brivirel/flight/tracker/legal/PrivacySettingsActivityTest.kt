/*
 * Opens PrivacySettingsActivity with Koin holding only a LegalManager and a Pico instance. The
 * test clicks Marketing and then Save, and checks the stored consents, the banner flag and the
 * result the activity sets. Clicks go through Compose semantics nodes found by their text, and the
 * main looper is idled after each one so its effects land before the next step.
 */
package com.brivirel.flight.tracker.legal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dormevan.legal.LegalManager
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.TestOracleConfig
import com.dormevan.pico.Pico
import com.dormevan.pico.stub.RecordingPicoUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Field initialisers run for each test instance, so every test gets a new manager and Pico.
     */
    private val legal = LegalManager.create(app, Oracle.create(OracleApi.create(TestOracleConfig, app)))
    private val pico = Pico.create(object : Pico.Config {
        override fun uploadKey() = "key"
        override fun appId() = "tracker_test"
        override fun mode() = Pico.Mode.UPLOAD
        override fun isDebugLogging() = false
    }, RecordingPicoUploader(), scope = CoroutineScope(Dispatchers.Unconfined))

    @After
    fun stop() = stopKoin()

    @Test
    fun theChosenConsentIsStoredAndTheScreenClosesWithOk() {
        // Koin is stopped first because startKoin throws if a context is already running.
        stopKoin()
        startKoin { androidContext(app); modules(module { single { legal }; single { pico } }) }
        // With no consent stored yet, the banner must show. This is the starting state the rest of
        // the test changes.
        assertTrue(legal.privacyManager().shouldShowBanner())
        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get()
        // Idling lets the first composition finish before any nodes are searched.
        shadowOf(Looper.getMainLooper()).idle()

        click(activity, "Marketing")
        click(activity, "Save")

        assertFalse(legal.privacyManager().shouldShowBanner())
        assertTrue(legal.privacyManager().hasMarketingConsent())
        // Analytics was never clicked, so saving must store it as refused.
        assertFalse(legal.privacyManager().hasAnalyticsConsent())
        assertTrue(activity.isFinishing)
        // Save must both finish the activity and report RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    private fun click(activity: Activity, text: String) {
        val root = composeRoot(activity.window.decorView)!!
        // Matches exact text only. first() throws NoSuchElementException when no node has that
        // text.
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { text in it.texts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A node with no Text property gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
