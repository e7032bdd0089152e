/*
 * Fills the final search step with the origin and destination airport codes on top of the shared
 * final-step setup.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View

import androidx.core.view.isVisible

import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateFinalState

import kotlinx.android.synthetic.main.fragment_search_flight.*

class SearchAirportDestinationDateFinalBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding
) : SearchFinalBehavior<SearchAirportDestinationDateFinalState>(view, fragment, viewModel, binding) {

    override fun apply(state: SearchAirportDestinationDateFinalState) {
        // The base setup runs first, so the keyword texts and divider set after it are the ones
        // shown.
        super.apply(state)
        // Each code prefers IATA and falls back to ICAO.
        firstKeyword.text = state.airportOrigin.iata ?: state.airportOrigin.icao
        tipDivider.isVisible = true
        secondKeyword.text = state.airportDestination.iata ?: state.airportDestination.icao
    }
}
