/*
 * Date step for a search by airline and flight number. The shared SearchDateBehavior setup builds
 * the date list, then the header shows the airline code and the flight number with the divider
 * hidden. Query text changes are ignored.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import androidx.core.view.isGone
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateState

class SearchFlightNumberDateBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding
) : SearchDateBehavior<SearchFlightNumberDateState>(view, fragment, viewModel, binding) {

    override val binding: FragmentSearchFlightBinding = binding

    override fun onQueryTextChange(newText: String) {
        // Don't do anything
    }

    override fun bindState(state: SearchFlightNumberDateState) {
        super.bindState(state)
        with(binding) {
            // Uses the ICAO code when the airline has no IATA code. If both are null, the keyword
            // shows empty.
            firstKeyword.text = state.airline.iata ?: state.airline.icao
            // Hidden explicitly, because the base bindState does not set the divider and the
            // airport-pair step shows it.
            tipDivider.isGone = true
            secondKeyword.text = state.flightNumber
        }
    }
}
