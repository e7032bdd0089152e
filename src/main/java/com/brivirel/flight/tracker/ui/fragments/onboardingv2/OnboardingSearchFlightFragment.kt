/*
 * Adapts the flight search screen for onboarding. Opening a flight goes to its details with an
 * onboarding flag. It then shows either a web paywall or an Injet spot, depending on the oracle
 * data. Search state changes toggle the map prompt and the no-result onboarding mode before the
 * base class handles them. Once the view exists, the back and map buttons are shown and wired to
 * navigation.
 */
package com.brivirel.flight.tracker.ui.fragments.onboardingv2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchDatesState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.dormevan.injet.Injet
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OnboardingSearchFlightFragment: SearchFlightFragment() {

    private val onboardingPrefs: AppStatePreferences by inject()

    private val spotManager: Injet by inject()

    private val oracle: OracleDataSource by inject()

    /**
     * Navigation to details comes first, then the paywall or spot is shown on top. The "shown"
     * flag is set whichever path is taken.
     */
    override fun openFlight(flight: FlightData) {
        findNavController().navigateToDirectionsSafely(
            SearchDirections.toDetails(
                flightId = flight.id,
                fromOnboarding = true
            )
        )
        onboardingPrefs.subsScreenShownFirstStart = true

        val oracleData = oracle()
        // A missing oracle value counts the same as Injet being disabled and falls back to the web
        // paywall.
        if (oracleData == null || !oracleData.isInjetEnabled) {
            WebPaywallActivity.start(requireContext(), AnalyticsSpot.OnboardingV2.spotName)
        } else {
            // The "closed" flag is set only on this path, after presentSpot returns inside the
            // fragment's lifecycleScope. The web paywall path never sets it.
            lifecycleScope.launch {
                spotManager.presentSpot(AnalyticsSpot.OnboardingV2.spotName)
                onboardingPrefs.subsScreenClosedFirstStart = true
            }
        }
    }

    override fun onStateChanged(state: SearchState) {
        // Shown only for a SearchDatesState whose search has dates; other states hide it.
        binding.goToMapBackground.isVisible =
            state is SearchDatesState && with(state) {
                // Onboarding mode is set only when the state is a SearchDatesState, as a side
                // effect of this check.
                binding.noResultView.onboardingMode = true
                search?.hasDates() == true
            }

        // The base handling runs after the map prompt and onboarding mode are updated.
        super.onStateChanged(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call comes first so the binding exists before the buttons are touched.
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.apply {
            isVisible = true
            setOnClickListener {
                // Goes back one destination in the navigation stack.
                findNavController().navigateUp()
            }
        }

        binding.btnGoToMap.apply {
            isVisible = true
            setOnClickListener {
                // Leaves onboarding search for the search home screen.
                findNavController().navigateToDirectionsSafely(SearchDirections.toSearchHome())
            }
        }
    }

}
