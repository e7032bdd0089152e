/*
 * Decides, when a fragment starts, whether to show a paywall, using flags stored in two preference
 * stores that persist between launches. Nothing happens when the activity was opened with intent
 * data or the user is premium. On the first eligible start the paywall is shown and marked as
 * shown. On later starts it is shown again only if it was never closed or is not visible, and the
 * limited-time offer may be launched. A remote setting chooses between the Injet paywall and the
 * web paywall activity.
 */
package com.brivirel.flight.tracker.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.sos.Sos
import com.dormevan.injet.Injet
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handle first start after app installation and showing the paywall for first time.
 * */
class FirstStartHandler internal constructor(
    private val premiumPreferences: AppStatePreferences,
    private val appPreferences: AppPreferences,
    private val getOracleSettings: OracleDataSource,
    private val injet: Injet,
    private val ltoCampaign: LtoCampaign
) {
    /**
     * Performs premium screen display on first app start if conditions are met.
     * */
    fun handleFirstStart(fragment: Fragment) {
        Timber.tag("handle_start").d("handleFirstStart")

        val activity = fragment.activity
        val deepLink =
            activity?.intent?.data

        // Any data URI on the activity's intent counts as a deep link and skips the paywall
        // completely, so the link's own screen is not covered.
        if (deepLink == null && !premiumPreferences.premium) {
            // If the My Flights tip was already shown, the first-start branch is skipped even when
            // the paywall has never been shown.
            if (!premiumPreferences.subsScreenShownFirstStart
                && !appPreferences.isMyFlightsTipShowed
            ) {
                Timber.tag("handle_start").d("subsScreenShownFirstStart")

                val settings = getOracleSettings.invoke()
                if (settings?.isInjetEnabled == true) {
                    // The closed flag is set only after showPaywall returns inside the fragment's
                    // scope; if that scope is cancelled first, the flag stays false and the
                    // paywall is offered again on a later start.
                    fragment.lifecycleScope.launch {
                        injet.showPaywall(AnalyticsSpot.Start.spotName)
                        premiumPreferences.subsScreenClosedFirstStart = true
                    }
                } else {
                    WebPaywallActivity.start(
                        fragment.requireContext(),
                        AnalyticsSpot.Start.spotName
                    )
                }

                // This flag is set at once, before the coroutine above finishes, so the next start
                // always takes the else branch.
                premiumPreferences.subsScreenShownFirstStart = true
            } else {
                Timber.tag("handle_start").d("subsScreenShownFirstStart")

                val settings = getOracleSettings.invoke()
                if (settings?.isInjetEnabled == true) {
                    // Under Injet, the paywall repeats on every start until one display has
                    // finished.
                    if (!premiumPreferences.subsScreenClosedFirstStart) {
                        fragment.lifecycleScope.launch {
                            injet.showPaywall(AnalyticsSpot.Start.spotName)
                            premiumPreferences.subsScreenClosedFirstStart = true
                        }
                    }
                } else {
                    // Under the web paywall there is no closed flag; it is relaunched unless it is
                    // already marked visible.
                    if (!premiumPreferences.subsScreenVisible) {
                        WebPaywallActivity.start(
                            fragment.requireContext(),
                            AnalyticsSpot.Start.spotName
                        )
                    }
                }
                // Once the first start's paywall is closed, the limited-time offer opens at a
                // start when Houston's lto_option says so.
                if (ltoCampaign.canStartLtoCampaignOnStart()) {
                    Sos.show(PlanesScreenVariantChooser.Spots.AutostartLto.spotName)
                }
            }
        }
    }

    /**
     * Does nothing; the handler holds nothing that needs releasing.
     */
    fun release() = Unit
}
