/*
 * Runs a one-time subscription prompt campaign on top of the session tracker. The campaign state
 * persisted in CampaignPreferences decides what execute does. NotStarted registers the trigger if
 * remote config enables it, Started reattaches the consumer, and Closed does nothing. When the
 * trigger fires, the inner consumer shows the subscription spot if the user and screen allow it.
 * close ends the campaign for good.
 */
package com.brivirel.flight.tracker.campaign.subs

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionTrackerStats
import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.TriggerRequest
import com.brivirel.flight.tracker.ads.gdpr.GdprManager
import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.sos.Sos

class SubsCampaign(
    private val prefs: CampaignPreferences,
    private val holder: HoustonConfigHolder,
    private val gdprManager: GdprManager,
    private val premiumPrefs: PremiumPreferences,
    private val onboardingManager: OnboardingManager
) {

    private val consumer = AdCampaignConsumer()

    /**
     * When force is true, an event check is requested right after the first registration. Without
     * force, the first check waits for the tracker.
     */
    fun execute(force: Boolean) {
        when (prefs.subsCampaignState) {
            SubsCampaignState.NotStarted -> {
                // A missing config counts as disabled, so the state stays NotStarted and later
                // calls retry.
                if (holder.config?.appPreferencesData?.enableSubsCampaign == true) {
                    prefs.subsCampaignState = SubsCampaignState.Started
                    SessionTracker.getInstance().sessionStats.registerTriggers(
                        TriggerRequest(
                            TAG_SUBS_CAMPAIGN,
                            GROUP_SUBS_CAMPAIGN,
                            1,
                            1,
                            5,
                            1
                        )
                    )
                    SessionTracker.getInstance().sessionStats.registerTriggerConsumer(consumer)
                    if (force) SessionTracker.getInstance().sessionStats.requestCheckEvents()
                }
            }

            SubsCampaignState.Started -> {
                // The same consumer instance is removed before being added again, so repeated
                // execute calls do not stack it.
                SessionTracker.getInstance().sessionStats.unregisterTriggerConsumer(consumer)
                SessionTracker.getInstance().sessionStats.registerTriggerConsumer(consumer)
                SessionTracker.getInstance().sessionStats.requestCheckEvents()
            }

            else -> Unit
        }
    }

    fun close() {
        // Once Closed, later execute calls fall into the else branch and do nothing.
        prefs.subsCampaignState = SubsCampaignState.Closed
        SessionTracker.getInstance().sessionStats.unregisterTrigger(TAG_SUBS_CAMPAIGN)
        SessionTracker.getInstance().sessionStats.unregisterTriggerConsumer(consumer)
    }

    private inner class AdCampaignConsumer : SessionTrackerStats.SessionTriggerConsumer {

        /**
         * The tag's own trigger is reported as handled even when the spot is not shown. Other tags
         * return false.
         */
        override fun onTriggerEvent(trigger: SessionTrigger): Boolean {
            return if (trigger.tag == TAG_SUBS_CAMPAIGN) {
                val nextActivity = SessionTracker.getInstance().resumedActivity
                // The spot is shown only for a non-premium user while the campaign is still
                // Started. MainActivity must be resumed, with no consent dialog showing and the
                // what's-new screen not closed this session.
                if (
                    !premiumPrefs.premium &&
                    prefs.subsCampaignState == SubsCampaignState.Started &&
                    nextActivity is MainActivity &&
                    !gdprManager.isConsentShowing() &&
                    !onboardingManager.whatsNewClosedThisSessions
                ) {
                    Sos.show(PlanesScreenVariantChooser.Spots.SubsCampaign.spotName)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Registration and close use the same tag, so unregistering removes exactly the trigger that
     * was added.
     */
    private companion object {
        @Deprecated("Legacy trigger tag")
        const val TAG_SUBS_CAMPAIGN = "subs_campaign"

        @Deprecated("Legacy trigger group")
        const val GROUP_SUBS_CAMPAIGN = "subs_campaign_group"
    }
}
