/*
 * Shows an offer dialog for a flight in which the user can close it, play a rewarded video through
 * RewardedViewModel, or tap a pro button that calls Sos.show. Callers build it through the
 * companion invoke, where Config packs the arguments into a Bundle that the lazy fields read back.
 * onActivityCreated passes those arguments to the view model and observes its premium and state
 * LiveData. Loading shows a child progress dialog; Showing, LoadError, Error and Completed hide
 * it, and Error, Completed or premium also close this dialog. The progress dialog reports its own
 * dismissal to the view model through onAttachFragment.
 */
package com.brivirel.flight.tracker.ui.dialog.rewarded

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivirel.flight.tracker.campaign.rewarded.RewardedDialog
import com.brivirel.flight.tracker.campaign.rewarded.RewardedDialogType
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.dialog.progress.IndeterminateTransparentProgressDialogFragment
import com.brivirel.flight.tracker.ui.dialog.rewarded.model.RewardedViewEventState
import com.brivirel.flight.tracker.ui.dialog.rewarded.model.RewardedViewModel
import com.brivirel.ktandroid.arch.reObserve
import com.brivirel.ktandroid.platform.widget.toastLong
import com.brivirel.sos.Sos
import com.mopub.rewarded.RewardedVideoManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class FollowRewardedOfferDialog : AppCompatDialogFragment() {

    /**
     * Taken from the host activity's scope rather than this fragment's, so its state outlives this
     * dialog instance and is still readable in onResume.
     */
    private val viewModel by lazy { requireActivity().getViewModel<RewardedViewModel>() }
    /**
     * Throws if the arguments lack a RewardedDialog, so Config.rewardedDialog must always be
     * called; it is first read in onActivityCreated.
     */
    private val flightData by lazy { requireArguments().getParcelable<RewardedDialog>(KEY_REWARDED_DIALOG)!!.flightData }
    private val airlineIata: String? by lazy { requireArguments().getString(KEY_AIRLINE_IATA) }
    /**
     * Config stores null when source is never set, and then this !! throws on first access.
     */
    private val source by lazy { requireArguments().getString(KEY_SOURCE)!! }

    private val premiumStatusObserver = Observer<Boolean> { isPremium ->
        onPremiumStatusChanged(isPremium)
    }

    private val stateObserver = Observer<RewardedViewEventState> { state ->
        onStateChanged(state)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a transparent theme lets the inflated layout draw its own card.
        setStyle(STYLE_NO_FRAME, R.style.TransparentBackgroundDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument or any type other than Vertical, including null, falls back to the
        // horizontal layout.
        val type = arguments?.getParcelable<RewardedDialog>(KEY_REWARDED_DIALOG)
            ?.type
        val layout = when (type) {
            RewardedDialogType.Vertical -> R.layout.dialog_rewarded_offer_vertical
            else -> R.layout.dialog_rewarded_offer_horizontal
        }
        // Inflated without a parent, so the root's layout params are dropped; the window size is
        // set in onStart instead.
        return inflater.inflate(layout, null)
    }

    override fun onStart() {
        super.onStart()
        // Keeps the window's current width; the dimension is used only when there is no dialog
        // window.
        val dialogWidth = dialog?.window?.attributes?.width ?: resources.getDimension(R.dimen.full_screen_dialog_width).toInt()
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onResume() {
        super.onResume()
        // A terminal state may have been posted while this dialog was paused, so it is checked
        // again here and the dialog closes on return.
        val state = viewModel.stateLiveData.value
        if (state == RewardedViewEventState.Error || state == RewardedViewEventState.Completed) {
            hideLoadDialog()
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rewardedDialog = arguments?.getParcelable<RewardedDialog>(KEY_REWARDED_DIALOG)
        if (rewardedDialog != null) {
            requireView().findViewById<View>(R.id.closeButton)
                ?.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            requireView().findViewById<View>(R.id.rewardedPlayButton)
                ?.setOnClickListener {
                    viewModel.startRewardedVideo()
                    // Sets the ad SDK up on this activity (once) and starts a load; after the
                    // start above, so a load it waits for reaches the view model.
                    RewardedVideoManager.initializeRewardedVideo(requireActivity())
                }
            requireView().findViewById<View>(R.id.rewardedProButton)
                ?.setOnClickListener {
                    Sos.show(PlanesScreenVariantChooser.Spots.RewardedVideo.spotName)
                }
            val offerText =
                requireView().findViewById<TextView>(R.id.offerText)
            offerText?.let {
                // Uses the IATA code and falls back to ICAO; with iata null and icao "ABC123", the
                // text is formatted with "ABC123".
                val name = rewardedDialog.flightData.flight
                    .run { iata ?: icao }
                it.text =
                    getString(R.string.rewarded_offer_offer, name)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs on every activity creation, so a recreated dialog sends the same arguments again;
        // the observers are fields, so the same instances are registered each time.
        viewModel.update(flightData, airlineIata, source)
        viewModel.premiumStatusLiveDate.reObserve(this, premiumStatusObserver)
        viewModel.stateLiveData.reObserve(this, stateObserver)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Only the progress dialog shown under this tag is hooked, and the cast throws if another
        // fragment type is given that tag.
        if (childFragment.tag == TAG_LOAD_REWARDED_VIDEO_DIALOG) {
            (childFragment as IndeterminateTransparentProgressDialogFragment)
                .onDismissListener = {
                    viewModel.progressClosed()
                }
        }
    }

    private fun onPremiumStatusChanged(isPremium: Boolean?) {
        if (isPremium == true) {
            dismissAllowingStateLoss()
        }
    }

    private fun showLoadDialog() {
        val fm = childFragmentManager
        // Showing a fragment after the state is saved would throw, so the spinner is skipped
        // instead; a Loading state that arrives then shows no progress.
        if (fm.isStateSaved)
            return
        IndeterminateTransparentProgressDialogFragment()
            .also {
                it.show(fm, TAG_LOAD_REWARDED_VIDEO_DIALOG)
            }
    }

    /**
     * The safe cast and ?. make this a no-op when no progress dialog is attached.
     */
    private fun hideLoadDialog() {
        (childFragmentManager.findFragmentByTag(TAG_LOAD_REWARDED_VIDEO_DIALOG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    private fun onStateChanged(state: RewardedViewEventState?) {
        Timber.tag("RewardedTest").d("$this viewModel $viewModel onStateChanged $state")
        // Null and any other state fall into else and change nothing.
        when (state) {
            RewardedViewEventState.Error -> {
                hideLoadDialog()
                dismissAllowingStateLoss()
            }
            RewardedViewEventState.Loading -> showLoadDialog()
            RewardedViewEventState.Completed -> {
                hideLoadDialog()
                dismissAllowingStateLoss()
            }
            RewardedViewEventState.Showing -> {
                hideLoadDialog()
            }
            // Unlike Error, a load error keeps this dialog open after the toast, so the user can
            // press play again.
            RewardedViewEventState.LoadError -> {
                hideLoadDialog()
                requireContext().toastLong(R.string.rewarded_load_error_message)
            }
            else -> {}
        }
    }

    /**
     * Builder used inside the invoke lambda; each setter only stores a value until createArgs is
     * called.
     */
    class Config {
        private var rewardedDialog: RewardedDialog? = null
        private var airlineIata: String? = null
        private var source: String? = null
        fun rewardedDialog(rewardedDialog: RewardedDialog) {
            this.rewardedDialog = rewardedDialog
        }

        fun airlineIata(airlineIata: String?) {
            this.airlineIata = airlineIata
        }

        fun source(source: String) {
            this.source = source
        }

        /**
         * Unset fields go into the Bundle as nulls, which the lazy readers above treat
         * differently: airlineIata accepts null, but rewardedDialog and source do not.
         */
        fun createArgs(): Bundle {
            return bundleOf(
                KEY_REWARDED_DIALOG to rewardedDialog,
                KEY_AIRLINE_IATA to airlineIata,
                KEY_SOURCE to source
            )
        }
    }

    companion object {

        private const val KEY_REWARDED_DIALOG = "rewardedDialog"
        private const val KEY_AIRLINE_IATA = "airlineIata"
        private const val KEY_SOURCE = "source"

        private const val TAG_LOAD_REWARDED_VIDEO_DIALOG = "loadRewardedViewDialog"

        /**
         * Lets callers write FollowRewardedOfferDialog { rewardedDialog(d); source(s) }, so the
         * arguments are set before the fragment is added.
         */
        operator fun invoke(init: Config.() -> Unit): FollowRewardedOfferDialog {
            val config = Config().apply {
                init()
            }
            val dialog = FollowRewardedOfferDialog()
            dialog.arguments = config.createArgs()
            return dialog
        }
    }
}
