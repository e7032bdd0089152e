/*
 * Shows the final results of a route search. bindRouteResultState applies the shared results
 * binding through SearchResultsBehavior.bindState. It then writes the origin and destination
 * airport codes into the first two keyword views. The codes are written after the base bind.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateFinalState

class RouteResultBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) : SearchResultsBehavior(view, fragment, viewModel, binding) {
    fun bindRouteResultState(state: SearchAirportDestinationDateFinalState) {
        super.bindState(state)
        binding.firstKeyword.text = state.airportOrigin.airportCode
        binding.secondKeyword.text = state.airportDestination.airportCode
    }

}
