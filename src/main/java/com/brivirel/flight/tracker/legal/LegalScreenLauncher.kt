/*
 * Runs in a coroutine on the activity's lifecycle scope. It loads the settings and, when in-app
 * tracking is enabled, updates consent and queues a privacy banner if the privacy manager asks for
 * one. It then queues a legal update screen when needed. All queued screens start together in one
 * call, with the banner first.
 */
package com.brivirel.flight.tracker.legal

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.dormevan.legal.LegalManager
import kotlinx.coroutines.launch

fun launchLegalScreens(
    activity: ComponentActivity,
    legal: LegalManager,
    getOracleSettingsUseCase: OracleDataSource,
    trackerInitializer: ConsentUpdater,
) {
    activity.lifecycleScope.launch {
        val notificationsToSend = mutableListOf<Intent>()

        // Show the privacy banner when the loaded settings enable it.
        getOracleSettingsUseCase.load()
        // If the settings are still null after loading, consent and the banner are skipped, but
        // the legal update check below still runs.
        getOracleSettingsUseCase()?.let { settings ->

            if (settings.isInAppTrackingEnabled == true) {
                // Consent is updated before the banner decision is made.
                trackerInitializer.updateConsent()
                if (legal.privacyManager().shouldShowBanner()) {
                    notificationsToSend.add(Intent(activity, PrivacyBannerActivity::class.java))
                }
            }
        }

        // Show legal update screen
        if (legal.shouldShowLegalUpdate()) {
            notificationsToSend.add(
                Intent(activity, LegalUpdateActivity::class.java),
            )
        }

        // With both queued, startActivities puts the legal update on top of the banner in the back
        // stack, so the user sees it first.
        if (notificationsToSend.isNotEmpty()) {
            activity.startActivities(notificationsToSend.toTypedArray())
        }
    }
}
