/*
 * Fills the final screen for a search by airline, flight number and date. The shared final-state
 * setup in SearchFinalBehavior runs first, and then this class overwrites the keywords with
 * flight-specific values.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View

import androidx.core.view.isVisible

import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateFinalState

import kotlinx.android.synthetic.main.fragment_search_flight.*

class SearchFlightNumberDateFinalBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding,
) : SearchFinalBehavior<SearchFlightNumberDateFinalState>(view, fragment, viewModel, binding) {

    override fun apply(state: SearchFlightNumberDateFinalState) {
        super.apply(state)

        // Uses the IATA code and falls back to the ICAO code when the IATA code is null.
        firstKeyword.text = state.airline.iata ?: state.airline.icao
        // Set after super.apply, so this value overrides whatever the shared setup chose for the
        // divider.
        tipDivider.isVisible = false
        secondKeyword.text = state.flightNumber
    }
}
