/*
 * Shows an animated notification permission rationale and routes every exit through
 * requestPermission. The MotionLayout cycles from start to loop until permissionRequested is set.
 * The back button, the primary button and the permission result all call requestPermission, which
 * sets that flag. It then pops at once when the screen was not opened from onboarding, or
 * otherwise plays the end transition and pops. The launcher is registered at construction and the
 * back callback in onCreate, both before onViewCreated sets up the click listeners and the
 * transition listener.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.databinding.FragmentNotificationPermissionRationaleBinding
import com.brivirel.flight.tracker.push.NotificationsManager
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.util.ui.EmptyTransitionListener
import com.brivirel.flight.tracker.util.ui.isFragmentActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class NotificationPermissionRationaleFragment : BaseToolbarFragment(LayoutIds.notificationPermissionRationale) {

    private val binding by viewBinding { fragment: NotificationPermissionRationaleFragment ->
        FragmentNotificationPermissionRationaleBinding.bind(fragment.requireView())
    }

    private val navArgs: NotificationPermissionRationaleArgs by navArgs()

    private val preferences: DevToolsPreferences by inject()
    private val pushManager: NotificationsManager by inject()

    /**
     * Set by requestPermission and read by the transition listener, which stops restarting the
     * start and loop transitions once it is true.
     */
    private var permissionRequested = false

    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment is started. Any result, granted or not, leaves the screen, and a grant also calls
     * disableChannelsIfNeeded.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            requestPermission(permissionGranted = it)
            if (it) {
                pushManager.disableChannelsIfNeeded()
            }
        }

    /**
     * Enabled from the start, so system back does not pop directly but goes through
     * requestPermission.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requestPermission(permissionGranted = false)
        }
    }


    private fun requestPermission(permissionGranted: Boolean) {
        permissionRequested = true

        if (!navArgs.fromOnboarding) {
            findNavController().popBackStack()
            return
        }

        // Jumping to the loop state first makes the end transition start from a known state,
        // whatever point the animation had reached.
        binding.motionContent.jumpToState(ResourceIds.stateLoop)
        binding.motionContent.transitionToState(ResourceIds.stateEnd)

        // Besides the pop on reaching stateEnd, this pops after 1000 ms, but only if the fragment
        // is still active. lifecycleScope cancels the wait when the fragment is destroyed.
        lifecycleScope.launch {
            // wait and go back
            delay(1000)

            if (isFragmentActive()) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setupMotionListener() {
        binding.motionContent.setTransitionListener(object : EmptyTransitionListener() {
            override fun onTransitionCompleted(layout: MotionLayout?, i: Int) {
                when (i) {
                    ResourceIds.stateStart -> {
                        if (!permissionRequested) {
                            binding.motionContent.transitionToState(ResourceIds.stateLoop)
                        }
                    }

                    ResourceIds.stateLoop -> {
                        // Unless the infinite animation is disabled, the loop is replayed by
                        // jumping back to the start state and transitioning again.
                        if (!permissionRequested && !preferences.isInfiniteAnimationDisabled) {
                            binding.motionContent.jumpToState(ResourceIds.stateStart)
                            binding.motionContent.transitionToState(ResourceIds.stateLoop)
                        }
                    }

                    ResourceIds.stateEnd -> {
                        findNavController().popBackStack()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener {
            requestPermission(permissionGranted = false)
        }
        binding.secondaryButton.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        setupMotionListener()

        if (!navArgs.fromOnboarding) {
            // Posted so it runs after the current view setup. Outside onboarding, the animation is
            // held at the start state and the title is cleared.
            binding.root.post {
                binding.root.jumpToState(ResourceIds.stateStart)
                binding.titleText.text = null
            }
        }
    }
}
