/*
 * Decides whether to ask the user for an app rating and runs one of two flows, chosen by the
 * review flow value in the remote config. execute first asks the resolver for permission, then
 * starts either the Play in-app review or a custom dialog. It does nothing when the flow is None
 * or any part of the config is missing. The native path blocks interstitial ads while the review
 * runs. The custom dialog reports the user's response back to the resolver.
 */
package com.brivirel.flight.tracker.campaign.rate

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.campaign.Campaign
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonReviewFlow
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.util.PlayMarket
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment
import com.brivirel.ktandroid.dialog.AlertDialogFragment
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * owner must be attached when this is constructed, since requireContext is called here; it also
 * supplies the child fragment manager for the dialog.
 */
class InAppRateReviewCampaign(private val owner: Fragment) : Campaign, KoinComponent {
    private val resolver: InAppRateReviewCampaignResolver by inject()
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(owner.requireContext())
    private val configHolder: HoustonConfigHolder by inject()
    private val interAdsController: InterAdsController by inject()

    /**
     * Set only by a positive click, so the dismiss listener does not also count that dialog as a
     * showing; it is never reset for this instance.
     */
    private var campaignSucceed = false

    override fun execute() {
        if (!resolver.resolveCampaign()) {
            return
        }
        // A null config, preferences or flow skips the campaign silently, and no resolver method
        // is called.
        configHolder.config?.appPreferencesData?.reviewFlow?.let { flow ->
            when (flow) {
                HoustonReviewFlow.Native -> {
                    handleNativeCampaign()
                }

                HoustonReviewFlow.Custom -> {
                    handleCustomCampaign()
                }

                HoustonReviewFlow.None -> {
                    // nothing
                }
            }
        }
    }

    private fun handleNativeCampaign() {
        // Locked before the asynchronous request so no interstitial appears over the review; every
        // branch below unlocks with the same TAG.
        interAdsController.lockInterstitials(TAG)

        val nativeTask: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        nativeTask.addOnCompleteListener { result ->
            val activity = SessionTracker.getInstance().topActivity
            // result.result is read only after isSuccessful is checked, because a failed Task
            // throws instead of returning a result.
            if (result.isSuccessful && activity is MainActivity) {
                val reviewInfo = result.result
                val flowTask = reviewManager.launchReviewFlow(activity, reviewInfo)
                // Only a completed launch raises the persisted showing count; the session flag is
                // not set on this path.
                flowTask.addOnSuccessListener {
                    resolver.campaignShowed()
                    interAdsController.unlockInterstitials(TAG)
                }
                flowTask.addOnFailureListener {
                    interAdsController.unlockInterstitials(TAG)
                }
            } else {
                // We quietly don't do any operations if the result is not successful or the activity is not MainActivity
                // We will try to start it next time
                Timber.tag(TAG).d(
                    "native campaign is not successful or now foreground activity in not MainActivity, " +
                            "will try to start next time"
                )

                interAdsController.unlockInterstitials(TAG)
            }
        }
    }

    private fun handleCustomCampaign() {
        val fm = owner.childFragmentManager
        // Showing a dialog after state is saved would throw, so it is skipped. The session is
        // still marked as shown below, so it is not retried until that flag is reset.
        if (!fm.isStateSaved) {
            createRateReviewDialog().show(fm, null)
        }
        resolver.campaignShown()
    }

    private fun createRateReviewDialog(): DialogFragment = MessageDialogFragment {
        title(R.string.rate_review_title)
        message(R.string.rate_review_description)
        buttons {
            negative(R.string.action_no)
            positive(R.string.rate_review_positive)
        }
    }.apply {
        setOnButtonClickListener(object : ActionsAlertDialogFragment.OnButtonClickListener {
            override fun onButtonClicked(dialog: DialogFragment, which: Int) {
                // The negative button does nothing here, which leaves the dismiss listener to
                // count the showing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val context = dialog.requireContext()
                    PlayMarket.openPlanesLiveAppPage(context)
                    resolver.campaignSucceed()
                    campaignSucceed = true
                }
            }
        })
        setListener(object : AlertDialogFragment.Listener {
            override fun onDismiss(dialog: AlertDialogFragment) {
                // For example, if the user taps No, the flag stays false, so dismissal raises the
                // showing count from 0 to 1.
                if (!campaignSucceed) {
                    resolver.campaignShowed()
                }
            }
        })
    }

    private companion object {
        const val TAG = "InAppRateReviewCampaign"
    }
}
