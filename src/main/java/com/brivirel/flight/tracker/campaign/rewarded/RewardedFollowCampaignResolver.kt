/*
 * Maps the remote config's rewarded free-follow banner setting to a follow dialog type and says
 * whether a campaign should run. shouldResolve stores dialogType as a side effect, and
 * RewardedFollowCampaign reads it later.
 */
package com.brivirel.flight.tracker.campaign.rewarded

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonRewardedFreeFollowBanner
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences

class RewardedFollowCampaignResolver(
    private val houstonConfigHolder: HoustonConfigHolder,
    private val premiumPreferences: PremiumPreferences,
) {

    var dialogType: FollowDialogType? = null
        private set

    /**
     * dialogType is overwritten even when false is returned. For example, a Vertical config with a
     * premium user stores RewardedDialog(Vertical, flightData) but returns false.
     */
    fun shouldResolve(flightData: FlightData): Boolean {
        return when (houstonConfigHolder.config?.adsData?.rewardedData?.rewardedFreeFollowBanner) {
            null -> {
                // no config yet or experiment is not running. Continue as usual
                dialogType = null
                false
            }

            HoustonRewardedFreeFollowBanner.Horizontal -> {
                dialogType = RewardedDialog(RewardedDialogType.Horizontal, flightData)
                !premiumPreferences.premium
            }

            HoustonRewardedFreeFollowBanner.Vertical -> {
                dialogType = RewardedDialog(RewardedDialogType.Vertical, flightData)
                !premiumPreferences.premium
            }

            // When there is no rewarded variant, the limit dialog is chosen, gated by its
            // preference flag instead of premium.
            HoustonRewardedFreeFollowBanner.None -> {
                dialogType = FollowLimitDialog
                premiumPreferences.canShowFlightLimitDialog
            }
        }
    }
}
