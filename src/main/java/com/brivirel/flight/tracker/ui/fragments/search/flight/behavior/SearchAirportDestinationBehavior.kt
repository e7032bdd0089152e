/*
 * Sets up the search screen for choosing a destination airport once an origin is known. apply puts
 * the shared views into this step's layout from the given state and fills or hides the result
 * list. onQueryChanged passes each typed query to the view model's destination search.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View

import androidx.core.view.isVisible

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationState
import com.brivirel.flight.tracker.util.view.enableRecursively
import com.brivirel.flight.tracker.util.view.showKeyboard

import kotlinx.android.synthetic.main.fragment_search_flight.*

class SearchAirportDestinationBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) : SearchFlightBehavior(view, fragment, viewModel, binding) {

    fun apply(state: SearchAirportDestinationState) {
        searchView.queryHint = fragment.getText(R.string.search_airport_destination_hint)
        progressBar.isVisible = false
        shimmer.isVisible = false
        shimmer.stopShimmer()
        searchView.enableRecursively(true)
        // Assigned only when different, so an unchanged input type is not set again.
        if (searchView.inputType != InputType.TYPE_CLASS_TEXT) {
            searchView.inputType = InputType.TYPE_CLASS_TEXT
        }
        resetAdapters()

        firstKeyword.isVisible = true
        tipDivider.isVisible = true
        secondKeyword.isVisible = false
        thirdKeyword.isVisible = false

        searchView.isVisible = true
        // The search field is made visible before the keyboard is requested for it.
        searchView.showKeyboard()

        searchTipView.isVisible = false

        // Shows the origin code, IATA when present and ICAO otherwise.
        firstKeyword.text = state.airportOrigin.iata ?: state.airportOrigin.icao

        // A non-empty result fills the adapter together with the current query text and shows the
        // list.
        state.result?.takeIf { it.isNotEmpty() }?.let {
            searchAirportsAdapter.update(it, searchView.query.toString())
            list.adapter = searchAirportsAdapter
            list.isVisible = true
            noResultTextView.isVisible = false
        } ?: run {
            list.isVisible = false
            noResultTextView.isVisible = state.result != null
        }
    }

    override fun onQueryChanged(newText: String) {
        viewModel.searchAirportDestination(newText)
    }

}
