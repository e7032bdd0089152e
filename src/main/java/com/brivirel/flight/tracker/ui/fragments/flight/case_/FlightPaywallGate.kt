/*
 * Gates following a flight behind an optional confirmation dialog, the view model's follow limit
 * and a premium paywall. handleClick is the entry point. With confirmFirst it only shows the
 * dialog, whose Add button follows the flight and then runs onConfirmed. Otherwise it checks
 * canFollowFlight, calls followFlight and branches on the result. ShowFollowDialog hands control
 * to a rewarded campaign that can call handleClick again, and NotPremium opens either the Injet
 * paywall or the web paywall for the given spot.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.case_

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaign
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.flight.model.FlightViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FavoriteOperationResult
import com.brivirel.flight.tracker.util.ui.showToast
import com.dormevan.injet.Injet
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class FlightPaywallGate(
    private val fragment: Fragment,
    private val source: String,
    private val spot: String,
    private val viewModel: FlightViewModel,
    private val confirmFirst: Boolean,
    private val injet: Injet,
    private val getOracleSettingsUseCase: OracleDataSource,
    private val onConfirmed: (() -> Unit)? = null
) : KoinComponent {

    private fun showConfirmDialog() {
        // requireContext throws if the fragment is no longer attached, so the dialog can only be
        // shown while the fragment is added.
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setMessage(R.string.confirm_add_plane_message)

        // Both buttons take method references whose (dialog, which) parameters match the dialog
        // click listener's shape.
        builder.setNegativeButton(android.R.string.cancel, ::dismissDialog)
        builder.setPositiveButton(R.string.add, ::onDialogConfirmed)

        builder.show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDialogConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.followFlight(source)
        dialog.dismiss()

        // onConfirmed runs only from the Add button, after followFlight and the dismissal; Cancel
        // never calls it.
        onConfirmed?.invoke()
    }

    fun handleClick() {
        if (this.confirmFirst) {
            showConfirmDialog()
            return
        }

        // When this is false the method stops here with a toast, before followFlight is tried.
        if (!viewModel.canFollowFlight()) {
            fragment.requireContext().showToast(R.string.error_follow_planes)
            return
        }


        when (viewModel.followFlight(source)) {
            // Success needs no further action in this gate.
            FavoriteOperationResult.Success -> {}

            // The campaign's follow limit dialog calls back to follow again; its rewarded offer
            // follows the flight itself once the video is watched.
            FavoriteOperationResult.ShowFollowDialog -> RewardedFollowCampaign(
                fragment,
                viewModel.state.value?.flightFullData?.airline?.iata,
                source,
                object : RewardedFollowCampaign.Listener {
                    override fun onCanFollow() = handleClick()
                },
            ).execute()

            FavoriteOperationResult.NotPremium -> {
                // The oracle settings decide whether the paywall goes through Injet or the web paywall
                val oracleSettings = getOracleSettingsUseCase()
                if (oracleSettings != null && oracleSettings.isInjetEnabled) {
                    // lifecycleScope ties the launched coroutine to the fragment, so it is
                    // cancelled if the fragment is destroyed first.
                    fragment.lifecycleScope.launch {
                        injet.showPaywall(spot)
                    }
                } else {
                    // Reached both when the settings are null and when Injet is disabled.
                    WebPaywallActivity.start(fragment.requireContext(), spot)
                }
            }
        }
    }
}
