/*
 * Sends the launch screen on to one of four destinations chosen by SplashViewModel. The view model
 * gets a flag saying whether the launching intent carried a "flightId" extra. The fragment then
 * observes its destination and navigates through NavigationUtils.navigateSafe.
 */
package com.brivirel.flight.tracker.ui.fragments.splash

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.analytics.event.WhatsNewEvent
import com.brivirel.flight.tracker.ui.fragments.BaseFragment
import com.brivirel.flight.tracker.ui.fragments.splash.model.SplashViewModel
import com.brivirel.flight.tracker.ui.fragments.splash.model.data.SplashDestination
import com.brivirel.flight.tracker.util.NavigationUtils
import com.brivirel.ktandroid.arch.observeData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    private val viewModel: SplashViewModel by viewModel {
        // Only a Boolean is passed, true when any "flightId" string extra exists; the id itself is
        // not handed over. The lambda runs lazily, on first use of viewModel in onCreate.
        parametersOf(requireActivity().intent.getStringExtra("flightId") != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.destination.observeData(this) { destination ->
            when (destination) {
                SplashDestination.MyFlights -> NavigationUtils.navigateSafe(findNavController(), SplashFragmentDirections.navigateSplashToMyFlights())
                SplashDestination.Onboarding -> NavigationUtils.navigateSafe(findNavController(), SplashFragmentDirections.navigateSplashToOnboarding())
                SplashDestination.Explore -> NavigationUtils.navigateSafe(findNavController(), SplashFragmentDirections.navigateSplashToExplore())
                SplashDestination.WhatsNew -> {
                    // The analytics event is posted before the navigation call, only on this
                    // route.
                    eventBus.post(WhatsNewEvent())
                    NavigationUtils.navigateSafe(findNavController(), SplashFragmentDirections.navigateSplashToWhatsNew())
                }
                // A null destination does nothing, so no navigation happens until a non-null value
                // arrives.
                null -> Unit
            }
        }
    }
}
