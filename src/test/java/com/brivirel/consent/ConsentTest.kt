/*
 * Runs consent against a plain AppCompat-themed activity. The session tracker singleton is swapped
 * out and back around each test, as in the tracker's own test. The first test initialises consent
 * with an address, shows the banner, accepts it, and checks the listener's calls in order and the
 * stored answer afterwards. The second test uses an empty address and expects an error from both
 * init and show, and no other callback.
 */
package com.brivirel.consent

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The app theme's Material buttons need android:lStar, which the build's aapt cannot link.
 */
class PlainThemeActivity : AppCompatActivity() {
    /**
     * The theme is built lazily because an activity's resources are not ready until it has been
     * attached to its context.
     */
    private val plainTheme by lazy {
        resources.newTheme().apply { applyStyle(androidx.appcompat.R.style.Theme_AppCompat, true) }
    }

    /**
     * Every getTheme call returns this Theme_AppCompat-based theme, whatever the manifest sets.
     */
    override fun getTheme(): Resources.Theme = plainTheme
}

@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    /**
     * Listener calls are recorded in order, and the assertions compare the whole sequence.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : ConsentListener {
        override fun onInitialized() { calls += "initialized" }
        override fun onShow() { calls += "show" }
        override fun onDismiss() { calls += "dismiss" }
        override fun onConsentChanged() { calls += "changed" }
        override fun onError(exception: ConsentException) { calls += "error" }
    }

    /**
     * This is the same reflective swap of the tracker singleton that SessionTrackerTest uses.
     */
    private val trackerField = SessionTracker::class.java.getDeclaredField("sSessionTracker").apply { isAccessible = true }
    private var processTracker: Any? = null

    @Before
    fun freshTracker() {
        // The tracker is a process-wide singleton; each test's application needs its own.
        processTracker = trackerField.get(null)
        trackerField.set(null, null)
    }

    @After
    fun processTrackerBack() {
        // The objects that later tests' starts find in the process keep listening to the process's tracker.
        trackerField.set(null, processTracker)
    }

    @Test
    fun bannerIsShownOnceAndTheAnswerIsKept() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.set(app)
        // The tracker is initialised before Consent.init and before the activity is built, so the
        // activity's lifecycle reaches this test's tracker.
        SessionTracker.getInstance().init(app)
        Consent.addConsentListener(listener)
        Consent.init(app, config { appId = "app-id"; appUrl = "consent.localhost" })
        assertTrue(Consent.shouldShowConsent())

        // The activity is set up and resumed before show(), and then the dialog is displayed.
        Robolectric.buildActivity(PlainThemeActivity::class.java).setup()
        Consent.show()
        assertTrue(Consent.isConsentShowing())

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the looper delivers the posted callbacks, which gives show, changed, dismiss
        // after initialized.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("initialized", "show", "changed", "dismiss"), calls)
        assertFalse(Consent.isConsentShowing())
        assertTrue(Consent.isConsentShown())
        assertTrue(Consent.isAdsConsentGiven())
        assertFalse(Consent.shouldShowConsent())
        // Consent is reached statically, so a listener left registered would keep recording in
        // later tests.
        Consent.removeConsentListener(listener)
    }

    @Test
    fun startWithoutAddressReportsAnError() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.set(app)
        Consent.addConsentListener(listener)
        // With an empty url, init reports an error instead of initialized, and show() reports a
        // second error, which gives two entries.
        Consent.init(app, ConsentConfig(appId = "app-id", url = ""))
        Consent.show()
        assertEquals(listOf("error", "error"), calls)
        Consent.removeConsentListener(listener)
    }
}
