/*
 * Runs the onboarding "get started" screen and picks which onboarding step comes after it. A tap
 * on the button sets a start flag and plays the MotionLayout transition to the start state.
 * Finishing that transition asks the view model for the next step, and each step maps to one
 * navigation direction. The same tap starts legal setup in the activity's scope and opens the
 * legal screens once it is done. If onboarding is already marked as shown, or a start was
 * requested earlier by this instance, the fragment navigates as soon as its view is created.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.databinding.MotionLayoutBinding
import com.brivirel.flight.tracker.legal.ConsentUpdater
import com.brivirel.flight.tracker.legal.launchLegalScreens
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.EmptyTransitionListener
import com.dormevan.legal.LegalManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class GetStartedFragment : Fragment(LayoutIds.getstarted_layout) {

    private var bindingOrNull: MotionLayoutBinding? = null
    /**
     * Throws IllegalStateException if read before onViewCreated binds the view or after
     * onDestroyView clears it.
     */
    private val binding get() = checkNotNull(bindingOrNull)

    private val viewModel: OnboardingViewModel by viewModel()

    private val prefs by inject<AppPreferences>()

    private val legalManager: LegalManager by inject()

    private val oracle: OracleDataSource by inject()
    private val legalState: ConsentUpdater by inject()

    /**
     * Lives only as long as this fragment instance and is not saved to preferences. If the view is
     * rebuilt after a tap, the fragment therefore moves on without waiting for another tap.
     */
    private var startRequested = false


    /**
     * The view model decides the step. Only the Onboarding branch writes a preference, and that
     * flag makes isAlreadyStarted true on later visits.
     */
    private fun navigateToNextScreen() {
        val step = viewModel.nextStep()
        Timber.tag("Onboarding").d(step.toString())
        when (step) {
            OnboardingStep.MyFlights -> {
                findNavController().navigateToDirectionsSafely(OnboardingDirections.toOnboardingComplete())
            }

            OnboardingStep.EmailCollection -> {
                findNavController().navigateToDirectionsSafely(OnboardingDirections.toEmailCollection())
            }

            OnboardingStep.Explore -> {
                findNavController().navigateToDirectionsSafely(OnboardingDirections.toExplore())
            }

            OnboardingStep.Onboarding -> {
                prefs.isOnboardingShowed = true
                findNavController().navigateToDirectionsSafely(OnboardingDirections.toGetStarted())
            }

            OnboardingStep.WhatsNew -> {
                findNavController().navigateToDirectionsSafely(OnboardingDirections.toWhatsNew())
            }

            OnboardingStep.NotificationRationale -> {
                findNavController().navigateToDirectionsSafely(OnboardingDirections.toNotificationRationale())
            }
        }
    }

    /**
     * Only a completed transition that ends on the start state moves onboarding forward.
     * Transitions that finish on any other state are ignored.
     */
    private val motionListener = object : EmptyTransitionListener() {
        override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
            if (currentId == ResourceIds.start) navigateToNextScreen()
        }
    }


    /**
     * True if the persisted onboarding flag is set or the button was already tapped in this
     * instance.
     */
    private fun isAlreadyStarted() : Boolean {
        return prefs.isOnboardingShowed || startRequested
    }


    private fun onGetStartedClick() {
        startRequested = true

        // Navigation does not happen here. It follows from motionListener once this transition
        // reaches the start state.
        binding.motionLayout.transitionToState(ResourceIds.start)
        // Tied to the activity, not to this screen, which the next step pops before the legal
        // setup wait may end.
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            // Suspends until the legal manager reports setup done, so the legal screens open only
            // after that.
            legalManager.awaitSetup()

            launchLegalScreens(activity, legalManager, oracle, legalState)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A screen that was already started skips the animation and the tap.
        if (isAlreadyStarted()) {
            navigateToNextScreen()
        }

        bindingOrNull = MotionLayoutBinding.bind(view)

        binding.textThree.movementMethod = LinkMovementMethod.getInstance()

        binding.motionLayout.addTransitionListener(motionListener)

        binding.button.setOnClickListener { onGetStartedClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared, because binding throws once bindingOrNull is null.
        binding.motionLayout.removeTransitionListener(motionListener)
        bindingOrNull = null
    }

}
