/*
 * Handles a follow tap on the flight details screen by choosing among a delete-confirmation dialog
 * for history entries, a no-connection toast, or a follow toggle through the view model. A
 * NotPremium result calls Sos.show with the spot, and ShowFollowDialog starts a rewarded follow
 * campaign whose listener calls handleFollow again. Connectivity and premium preferences are
 * fetched lazily from the Koin root scope on first use.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.case_

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaign
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightDetailsViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FavoriteOperationResult
import com.brivirel.ktandroid.platform.widget.toast
import com.brivirel.sos.Sos
import org.koin.core.KoinComponent

class FlightDetailsFollowUiCase(
        private val fragment: Fragment,
        private val source: String,
        private val spot: String,
        private val viewModel: FlightDetailsViewModel,
        private val isFromHistory: Boolean,
        private val onCloseDeleteDialogCallback: (() -> Unit)? = null
) : KoinComponent {

    private val connectivityRootScope = getKoin().rootScope
    private val premiumRootScope = getKoin().rootScope

    private val connectivityProvider: ConnectivityProvider by lazy {
        connectivityRootScope.get<ConnectivityProvider>()
    }
    private val premiumPreferences: PremiumPreferences by lazy {
        premiumRootScope.get<PremiumPreferences>()
    }
    private val rewardedCampaignListener = RewardedCampaignListener()

    fun handleFollow() {
        // The history branch is checked first, so history entries never reach the connectivity
        // check, and premium users still toggle while offline.
        when {
            isFromHistory -> displayDeleteFlightDialog()
            !isInternetConnected() && !premiumPreferences.premium -> {
                fragment.requireContext().toast(R.string.flight_info_follow_no_connection)
            }
            else -> {
                // Any other result needs no further UI here.
                when (viewModel.toggleFollow(source)) {
                    FavoriteOperationResult.NotPremium -> Sos.show(spot)
                    FavoriteOperationResult.ShowFollowDialog -> displayFollowingDialog()
                    else -> Unit
                }
            }
        }
    }

    private fun displayDeleteFlightDialog() {
        AlertDialog.Builder(fragment.requireContext()).apply {
            setMessage(R.string.flight_history_delete_dialog_message)
            setNegativeButton(android.R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }
            // Confirming toggles follow for the entry, then dismisses the dialog before the
            // optional callback runs.
            setPositiveButton(R.string.common_delete) { dialog, which ->
                viewModel.toggleFollow(source)
                dialog.dismiss()

                onCloseDeleteDialogCallback?.invoke()
            }
        }.show()
    }

    private fun isInternetConnected(): Boolean {
        val networkState = connectivityProvider.getNetworkState()

        // Any state other than ConnectedState with hasInternet true counts as offline.
        return networkState is ConnectedState && networkState.hasInternet
    }

    private fun displayFollowingDialog() {
        // The LiveData may have no value yet, in which case a null airline code goes to the
        // campaign.
        val params = viewModel.flightFullDataLiveData.value
        val campaign = RewardedFollowCampaign(
                fragment,
                params?.flightFullData?.airline?.iata,
                source,
                rewardedCampaignListener
        )
        campaign.execute()
    }

    private inner class RewardedCampaignListener: RewardedFollowCampaign.Listener {
        override fun onCanFollow() {
            // Re-entering handleFollow repeats every check and calls toggleFollow again.
            handleFollow()
        }
    }
}
