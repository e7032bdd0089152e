/*
 * Date step for a search between two airports. The shared SearchDateBehavior setup runs first,
 * then the header shows the departure and destination codes with the divider between them. Text
 * typed into the search view has no effect here.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import androidx.core.view.isVisible
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateState

class SearchAirportDestinationDateBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding
) : SearchDateBehavior<SearchAirportDestinationDateState>(view, fragment, viewModel, binding) {

    override val binding: FragmentSearchFlightBinding = binding

    override fun onQueryTextChange(newText: String) {
        // Don't do anything
    }

    override fun bindState(state: SearchAirportDestinationDateState) {
        // Runs the base reset first, which makes both keyword views visible, so the texts set
        // below are what shows.
        super.bindState(state)
        with(binding) {
            // Uses the ICAO code when the airport has no IATA code. If both are null, the keyword
            // shows empty.
            firstKeyword.text = state.departureAirport.iata ?: state.departureAirport.icao
            tipDivider.isVisible = true
            secondKeyword.text = state.destinationAirport.iata ?: state.destinationAirport.icao
        }
    }
}
