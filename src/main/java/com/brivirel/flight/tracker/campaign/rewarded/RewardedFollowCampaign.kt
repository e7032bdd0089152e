/*
 * Decides which follow-related dialog to present when the user tries to follow a flight. It reads
 * the dialog type stored by the injected RewardedFollowCampaignResolver, so shouldResolve must
 * already have run on that instance. A follow-limit type builds the limit dialog, which calls back
 * to the listener. A rewarded type shows the rewarded offer dialog configured with the flight's
 * airline and the source.
 */
package com.brivirel.flight.tracker.campaign.rewarded

import androidx.fragment.app.Fragment

import com.brivirel.flight.tracker.campaign.Campaign
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.dialog.follow.FollowingLimitDialog
import com.brivirel.flight.tracker.ui.dialog.rewarded.FollowRewardedOfferDialog

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RewardedFollowCampaign(
    private val host: Fragment,
    private val airlineIata: String?,
    private val source: String,
    private val listener: Listener,
) : Campaign, KoinComponent {

    private val resolver: RewardedFollowCampaignResolver by inject()
    private val premiumPreferences: PremiumPreferences by inject()

    override fun execute() {
        // A null type, including a resolver never asked via shouldResolve, makes execute do
        // nothing.
        when (val dialogType = resolver.dialogType) {
            is FollowLimitDialog -> {
                FollowingLimitDialog.build(
                    host.requireContext(),
                    {
                        listener.onCanFollow()
                    },
                )
                // The limit dialog is recorded as shown as soon as it is built, not after the user
                // responds.
                premiumPreferences.markFlightLimitDialogAsShown()
            }
            is RewardedDialog -> {
                // Showing a dialog fragment after state is saved throws, so the offer is silently
                // skipped then.
                host.childFragmentManager.takeIf { !it.isStateSaved }?.let {
                    FollowRewardedOfferDialog {
                        rewardedDialog(dialogType)
                        airlineIata(airlineIata)
                        source(source)
                    }.show(it, null)
                }
            }
            null -> {
                // nothing to do, no rewarded follow dialog resolved
            }
        }
    }

    interface Listener {
        fun onCanFollow()
    }
}
