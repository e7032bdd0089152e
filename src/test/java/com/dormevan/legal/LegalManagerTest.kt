/*
 * Robolectric tests of the legal manager's privacy banner, tracker consent and legal-update check.
 * Each call to legal() writes a settings file into the temporary folder, points the
 * dormevan.oracle.file property at it, and builds a new LegalManager over a new Oracle. clear()
 * removes the property after each test. A later manager in the same test sees what an earlier one
 * stored, so the assertions check state that outlives a single manager instance.
 */
package com.dormevan.legal

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.dormevan.legal.privacy.Tracker
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.TestOracleConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        System.clearProperty("dormevan.oracle.file")
    }

    private fun legal(tosVersion: String): LegalManager {
        val file = folder.root.resolve("oracle.json")
        // Only the terms version varies between calls; the privacy notice version is always "1".
        file.writeText("""{"settings": {"__terms_of_service_version__": "$tosVersion", "__privacy_notice_version__": "1"}}""")
        System.setProperty("dormevan.oracle.file", file.path)
        return LegalManager.create(context, Oracle.create(OracleApi.create(TestOracleConfig, context)))
    }

    @Test
    fun bannerShowsUntilAChoiceIsStoredAndTrackersGetIt() {
        val privacy = legal("1").privacyManager()
        val given = ArrayList<Boolean>()
        // The callback records each consent value the tracker is handed, so the list shows whether
        // and when consent reached it.
        privacy.addTracker(Tracker.AppLovin(context, true) { given.add(it) })
        assertTrue(privacy.shouldShowBanner())
        assertTrue(given.isEmpty())

        privacy.setConsent(analytics = true, marketing = false)

        assertFalse(legal("1").privacyManager().shouldShowBanner())
        // The single value is false, the marketing choice, although analytics was granted.
        assertEquals(listOf(false), given)
    }

    @Test
    fun legalUpdateShowsOnlyWhenAnAcceptedVersionChanged() = runBlocking {
        // Nothing has been accepted yet, so no update is reported.
        assertFalse(legal("1").shouldShowLegalUpdate())

        // Accepting stores version 1 as the accepted one for the managers built after it.
        legal("1").acceptLegalUpdate()
        assertFalse(legal("1").shouldShowLegalUpdate())
        // Only a manager whose settings name a different terms version (2) reports an update.
        assertTrue(legal("2").shouldShowLegalUpdate())
    }
}
