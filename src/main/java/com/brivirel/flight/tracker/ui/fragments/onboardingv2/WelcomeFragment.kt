/*
 * Shows a MotionLayout welcome animation and routes the user onward. The binding lives from
 * onViewCreated to onDestroyView. A transition listener drives the states: loop goes to idle, and
 * idle goes to end after a skip, or back to loop unless a developer preference disables looping.
 * Reaching end navigates to explore. The primary button goes straight to the main screen.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.databinding.MotionHeaderBinding
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.EmptyTransitionListener
import org.koin.android.ext.android.inject

class WelcomeFragment : Fragment(LayoutIds.motionHeader) {
    private val preferences: DevToolsPreferences by inject()

    /**
     * Cleared in onDestroyView, and binding throws if it is read outside the view's lifetime.
     */
    private var _binding: MotionHeaderBinding? = null
    private val binding: MotionHeaderBinding
        get() = _binding!!
    /**
     * Set only by skip. When idle completes, it chooses the end state over another loop.
     */
    private var ctaClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = MotionHeaderBinding.bind(view)
        // Reset because the fragment can outlive its view, so a recreated view starts with no
        // click.
        ctaClicked = false

        binding.primaryButton.setOnClickListener { onNextClicked(it) }
        binding.secondaryButton.setOnClickListener { onSkipClicked(it) }

        binding.root.setTransitionListener(object : EmptyTransitionListener() {
            override fun onTransitionCompleted(layout: MotionLayout?, stateId: Int) {
                super.onTransitionCompleted(layout, stateId)

                if (stateId == ResourceIds.welcomeLoop) {
                    binding.root.transitionToState(ResourceIds.welcomeIdle)
                } else if (stateId == ResourceIds.welcomeIdle) {
                    // After idle, a click leads to welcomeEnd; without one, welcomeLoop follows
                    // only while isInfiniteAnimationDisabled is not set.
                    if (ctaClicked) {
                        binding.root.transitionToState(ResourceIds.welcomeEnd)
                    } else if (!preferences.isInfiniteAnimationDisabled) {
                        binding.root.transitionToState(ResourceIds.welcomeLoop)
                    }
                } else if (stateId == ResourceIds.welcomeEnd) {
                    findNavController().navigateToDirectionsSafely(FlowDirections.toExploreMain())
                }
            }
        })
    }

    private fun onSkipClicked(view: View) {
        ctaClicked = true
        // Jumping to idle without animation makes the transition start from idle whatever was
        // running. Its completion at welcomeEnd then triggers navigation in the listener.
        binding.root.jumpToState(ResourceIds.welcomeIdle)
        binding.root.transitionToState(ResourceIds.welcomeEnd)
    }

    private fun onNextClicked(view: View) {
        // Unlike skip, this leaves ctaClicked unset and the animation untouched.
        findNavController().navigateToDirectionsSafely(FlowDirections.toMainScreen())
    }
}
