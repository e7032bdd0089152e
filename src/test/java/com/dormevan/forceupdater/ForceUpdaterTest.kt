/*
 * Checks how ForceUpdater chooses between a required update, a suggested one and none from the
 * Settings build thresholds, and the dialog it shows. The dialog test feeds Oracle its settings
 * from a temporary JSON file named by the "dormevan.oracle.file" system property. That property is
 * cleared after each test so it does not carry over into later ones.
 */
package com.dormevan.forceupdater

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.TestOracleConfig
import com.dormevan.oracle.models.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ForceUpdaterTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun clear() {
        System.clearProperty("dormevan.oracle.file")
    }

    /**
     * Worked from the tests: build 119 is below 120 and gives REQUIRED, 120 gives SUGGESTED, and
     * 134 gives NONE.
     */
    private val settings = Settings(minRequiredBuildNumber = 120, minSuggestedBuildNumber = 134)

    @Test
    fun buildBelowTheRequiredNumberMustUpdate() {
        assertEquals(ForceUpdater.Update.REQUIRED, ForceUpdater.updateFor(settings, 119))
    }

    @Test
    fun buildBelowOnlyTheSuggestedNumberMayUpdate() {
        assertEquals(ForceUpdater.Update.SUGGESTED, ForceUpdater.updateFor(settings, 120))
        assertEquals(ForceUpdater.Update.NONE, ForceUpdater.updateFor(settings, 134))
    }

    @Test
    fun requiredUpdateDialogStaysUpAfterTheUpdateTap() {
        val app = RuntimeEnvironment.getApplication()
        val file = folder.root.resolve("oracle.json")
        file.writeText("""{"settings": {"min_required_build_number": 120, "min_suggested_build_number": 134}}""")
        System.setProperty("dormevan.oracle.file", file.path)
        // Oracle is created after the property is set so that it reads the file. Its settings are
        // fetched before the updater is built.
        val oracle = Oracle.create(OracleApi.create(TestOracleConfig, app))
        runBlocking { oracle.fetchSettings() }
        // Build 119 is below the required 120, so the check should show the required dialog.
        val updater = ForceUpdater(app, oracle, 119)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A Main dispatcher scope queues work on the main looper, so each idle() call runs the
        // launched check and then the tap's effects.
        val scope = CoroutineScope(Dispatchers.Main)

        scope.launch { updater.checkForUpdate() }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The tap happens while the check's coroutine is still alive. The scope is cancelled only
        // after the looper has run the tap's work.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        // A required update dialog stays up after the positive tap, and the tap started an
        // activity whose data host is play.google.com.
        assertTrue(dialog.isShowing)
        assertEquals("Update available", shadowOf(dialog).title.toString())
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertEquals("play.google.com", shadowOf(activity).nextStartedActivity.data?.host)
    }
}
