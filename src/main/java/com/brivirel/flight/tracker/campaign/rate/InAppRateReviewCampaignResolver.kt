/*
 * Keeps the rules for when the rate-review campaign may run, using an in-memory per-session flag
 * and two counters persisted in CampaignPreferences. The campaign calls the marking methods as the
 * user responds, and resolveCampaign combines all three checks.
 */
package com.brivirel.flight.tracker.campaign.rate

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.campaign.CampaignPreferences

class InAppRateReviewCampaignResolver(
    private val prefs: CampaignPreferences
) {

    private var campaignShown = false

    init {
        // Reset the shown flag whenever the session tracker reports state 101
        SessionTracker.getInstance().observeSessionState()
            .filter { it == 101 }
            .subscribe {
                campaignShown = false
            }
    }

    /**
     * Each read and write goes straight to preferences, so ++ reads the stored value and writes
     * back the next one.
     */
    private var succeedCampaignCount: Int
        get() = prefs.getInt(SUCCEED_CAMPAIGNS_COUNT_KEY, 0)
        set(value) {
            prefs.putInt(SUCCEED_CAMPAIGNS_COUNT_KEY, value)
        }

    private var showedCampaignCount: Int
        get() = prefs.getInt(SHOWED_CAMPAIGNS_COUNT_KEY, 0)
        set(value) {
            prefs.putInt(SHOWED_CAMPAIGNS_COUNT_KEY, value)
        }

    fun resolveCampaign(): Boolean {
        // For example, after one success 1 < 1 fails, and after two showings 2 < 2 fails, so
        // either case stops the campaign permanently.
        return !campaignShown
                && succeedCampaignCount < MAX_SUCCEED_CAMPAIGNS_COUNT
                && showedCampaignCount < MAX_SHOWED_CAMPAIGNS_COUNT
    }

    fun campaignShown() {
        campaignShown = true
    }

    fun campaignSucceed() {
        succeedCampaignCount++
    }

    fun campaignShowed() {
        showedCampaignCount++
    }

    companion object {
        private const val MAX_SUCCEED_CAMPAIGNS_COUNT = 1
        private const val MAX_SHOWED_CAMPAIGNS_COUNT = 2

        private const val SUCCEED_CAMPAIGNS_COUNT_KEY = "succeedCampaignsCount"
        private const val SHOWED_CAMPAIGNS_COUNT_KEY = "failedCampaignsCount"
    }
}
