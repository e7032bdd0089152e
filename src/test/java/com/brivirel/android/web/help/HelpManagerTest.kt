/*
 * Checks the help component that application startup has already initialised. One test sends links
 * to the help WebView's client and checks which ones it takes over and what intent it starts. The
 * other test compares the built download address and the bundled asset path with fixed strings.
 */
package com.brivirel.android.web.help

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpManagerTest {

    // The app's start ran the platform SDK (its web module starts help from assets/web/web_config.json)
    // and then the Help component.
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun helpPageLinksGoToTheirHandlers() {
        // The WebView exists only once startup has run the help component. The !! makes the test
        // fail immediately if it was not created.
        val webView = HelpManager.helpWebView!!
        val client = shadowOf(webView).webViewClient
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        // A compose activity with a SENDTO/mailto filter is registered so that the package manager
        // has an activity that can handle mail links.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })

        // A true result means the client handled the link itself. The activity it started is a
        // chooser, and the mail intent is carried in EXTRA_INTENT.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@app.example?subject=Help"))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The recipient comes from the address part of the link. The subject comes from its query.
        assertEquals(listOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // No subject or text configured: the link's subject and the device report.
        assertEquals("Help", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android Version: "))

        assertTrue(client.shouldOverrideUrlLoading(webView, "screen://gdpr.me"))
        // Any other link stays in the help page.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/faq"))
        // The same screen link with a trailing slash is not handled, so the matching here depends
        // on the exact link text.
        assertFalse(client.shouldOverrideUrlLoading(webView, "screen://gdpr.me/"))
    }

    @Test
    fun helpAddressesFollowTheWebConfigAndTheBundledPages() {
        // The whole address is compared as one string, so any change to the configured host, path
        // or file-name pattern breaks this assertion.
        assertEquals(
            "https://localhost:8097/containers/flight_tracker/1/optimized/android/src/separate/help_EN_free_light.zip",
            HelpManager.buildWebUrl()
        )
        // A premium user gets the free page while only free pages are bundled.
        GlobalContext.get().get<PremiumPreferences>().premium = true
        assertTrue(HelpManager.isPremium())
        // The true argument still yields the free page's file name.
        assertEquals("web/help/help_EN_free_light.html", HelpManager.pathBuilder.buildAssetsPath(true))
    }
}
