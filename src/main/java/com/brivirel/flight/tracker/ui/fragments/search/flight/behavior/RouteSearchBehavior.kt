/*
 * Handles the route step, once both an origin and a destination airport are known. Typing in this
 * mode starts no search. bindRouteState applies the shared results layout through bindState. It
 * then shows the codes from getOrigin and getDestination in the first two keyword views.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateState

class RouteSearchBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) : SearchResultsLayoutBehavior(view, fragment, viewModel, binding) {

    /**
     * Text changes are ignored in this mode, so the view model receives no query from it.
     */
    override fun onQueryChanged(newText: String) {

    }

    fun bindRouteState(state: SearchAirportDestinationDateState) {
        super.bindState(state)
        binding.firstKeyword.text = state.getOrigin().airportCode
        binding.secondKeyword.text = state.getDestination().airportCode
    }
}
