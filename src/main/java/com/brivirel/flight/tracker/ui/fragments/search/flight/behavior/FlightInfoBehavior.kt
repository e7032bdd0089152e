/*
 * Shows the final flight-number-and-date state. After the base class binds it, the first keyword
 * label gets the airline's code and the second label gets the flight number.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateFinalState

class FlightInfoBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) :
    SearchResultsBehavior(view, fragment, viewModel, binding) {

    fun showFlightInfo(state: SearchFlightNumberDateFinalState) {
        super.bindState(state)
        with(binding) {
            // The IATA code is preferred, and ICAO is used only when IATA is null, so an empty
            // IATA string is still shown as it is.
            firstKeyword.text = state.airline.iata ?: state.airline.icao
            secondKeyword.text = state.flightNumber
        }
    }
}
