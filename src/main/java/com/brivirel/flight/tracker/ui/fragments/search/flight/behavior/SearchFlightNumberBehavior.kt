/*
 * Drives the search screen while the user enters a flight number for an already chosen airline.
 * apply() redraws the shared search views from a SearchFlightNumberState: it forces numeric input,
 * shows the airline's IATA code as the only keyword and, when results exist, fills the inherited
 * sectionedAdapter with one SearchFlightNumberDataSection. Each query change is sent to
 * viewModel.searchByFlightNumber through onQueryChanged. Picking a result reports it to the view
 * model and empties the query.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View

import androidx.core.view.isVisible

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber.SearchFlightNumberDataSection
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.view.enableRecursively
import com.brivirel.flight.tracker.util.view.showKeyboard

import kotlinx.android.synthetic.main.fragment_search_flight.*

class SearchFlightNumberBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding) {

    // Runs before any section is added further down, so the adapter starts from
    // resetAdapters()'s state on each call.
    fun apply(state: SearchFlightNumberState) {
        resetAdapters()

        // Assigned only when it differs, so repeated apply() calls leave an already numeric field
        // untouched.
        if (searchView.inputType != InputType.TYPE_CLASS_NUMBER) {
            searchView.inputType = InputType.TYPE_CLASS_NUMBER
        }

        // Clears any loading display and re-enables the search view and its children.
        progressBar.isVisible = false
        shimmer.isVisible = false
        shimmer.stopShimmer()
        searchView.enableRecursively(true)

        secondKeyword.isVisible = false
        tipDivider.isVisible = false
        thirdKeyword.isVisible = false

        searchView.isVisible = true
        searchView.showKeyboard()

        firstKeyword.isVisible = true
        firstKeyword.text = state.airline.iata
        searchTipView.isVisible = false

        // Three cases: a null result shows the flight hint with no list, an empty list shows the
        // no-result text, and a list with items shows the results.
        if (state.result == null) {
            list.isVisible = false
            noResultTextView.isVisible = false
            searchView.queryHint = fragment.getText(R.string.search_flight_hint)
        } else {
            if (state.result.isEmpty()) {
                list.isVisible = false
                noResultTextView.isVisible = true
            } else {
                list.isVisible = true
                noResultTextView.isVisible = false
                val section = SearchFlightNumberDataSection(
                    data = state.result,
                    filter = searchView.query.toString(),
                    itemClickListener = object : ItemClickListener<SearchFlightNumberViewData> {
                        override fun onItemClick(data: SearchFlightNumberViewData) {
                            viewModel.onFlightNumberSelected(data)
                            // With submit set to false, the field is emptied without submitting
                            // the empty query.
                            searchView.setQuery("", false)
                        }
                    }
                )

                // Because resetAdapters() ran at the top of apply(), this is the adapter's only
                // section.
                sectionedAdapter.addSection(section)
                list.adapter = sectionedAdapter
            }

        }
    }

    override fun onQueryChanged(newText: String) {
        viewModel.searchByFlightNumber(newText)
    }
}
