/*
 * Handles the search screen while a flight number and date are being chosen. Typing is ignored in
 * this state, and showFlightNumberDate lets the base class bind the state before it puts the
 * airline code and the flight number into the first two keyword labels.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateState

class AirportSearchBehavior2(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) :
    SearchResultsLayoutBehavior(view, fragment, viewModel, binding) {

    override fun onQueryChanged(newText: String) {
        // Query changes are ignored in this state
    }

    fun showFlightNumberDate(state: SearchFlightNumberDateState) {
        // The base binding runs first, so the two keyword texts set below are the last writes to
        // those labels in this method.
        super.bindState(state)
        with(binding) {
            firstKeyword.text = state.getAirline().code
            secondKeyword.text = state.getFlightNumber()
        }
    }
}
