/*
 * Runs the flight-number search state, where each query change asks the view model to search
 * flights. showSearchResults lays out a numeric search box beside the chosen airline and fills the
 * list from the state's result. The result has three cases. Null means no search has run yet and
 * only the hint is shown. An empty list shows the no-result view. Otherwise a FlightNumberAdapter
 * section is added to the shared sectioned adapter, and choosing a row hands it to the view model
 * and clears the query.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View
import androidx.core.view.isVisible
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber.FlightNumberAdapter
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.FlightSearchFields
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.view.clearSearchFocus
import com.brivirel.flight.tracker.util.view.setSearchFocusable

class SearchResultsBehavior2(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) :
    SearchFlightBehavior(view, fragment, viewModel, binding) {

    override fun onQueryChanged(newText: String) {
        // The flag is true when the airline label is hidden, which showSearchResults does when the
        // airline's IATA code is empty.
        viewModel.searchFlights(newText, !binding.firstKeyword.isVisible)
    }

    fun showSearchResults(state: SearchFlightNumberState) {
        // The base state shows firstKeyword and sets the guideline to 0.5. Both are decided again
        // below from the airline code.
        super.applyState(state)
        with(binding) {
            // Cleared before any section is added, so the list holds only this state's results.
            resetAdapters()
            // Switched to numeric input only when needed, because the start state sets it back to
            // text.
            if (searchView.inputType != InputType.TYPE_CLASS_NUMBER) {
                searchView.inputType = InputType.TYPE_CLASS_NUMBER
            }
            scannerIcon.hide()
            shimmer.hide()
            shimmer.stopShimmer()
            searchView.setSearchFocusable(true)

            secondKeyword.hide()
            thirdKeyword.hide()
            searchView.show()
            searchView.clearSearchFocus()
            // With an empty IATA code the label is hidden and the search box takes the whole row
            // (guideline 0). Otherwise the label shows the code and takes 30% of the row
            // (guideline 0.3).
            if (state.airline.iataCode.isEmpty()) {
                firstKeyword.hide()
                guideline.setGuidelinePercent(0f)
            } else {
                firstKeyword.show()
                firstKeyword.text = state.airline.iata
                guideline.setGuidelinePercent(0.3f)
            }

            searchTipView.hide()
            // A null result means no search has run, so only the number hint is shown and no
            // empty-result message appears.
            if (state.result == null) {
                list.hide()
                noResultView.hide()
                searchView.queryHint = fragment.getText(R.string.search_flight_number_hint)
            } else if (state.result.isEmpty()) {
                list.hide()
                noResultView.show()
            } else {
                list.show()
                noResultView.hide()
                sectionedAdapter.addSection(FlightNumberAdapter(
                    state.result,
                    highlight = binding.searchView.query.toString(),
                    listener = object : ListItemBinder<FlightSearchFields> {
                        override fun bind(data: FlightSearchFields) {
                            viewModel.onFlightNumberSubmitted(data)
                            // The chosen flight is passed on first, and then the query is cleared
                            // without submitting it.
                            searchView.setQuery("", false)
                        }
                    }
                ))
                list.adapter = sectionedAdapter
            }
        }
    }
}
