/*
 * Handles the search screen once an origin airport is fixed and the user types to find a second
 * airport. Each text change asks the view model to search airports. bindAirportState takes the
 * resulting SearchAirportDestinationState, resets the shared binding into this mode and shows the
 * origin code as the first keyword. It then fills or hides the result list. The go-to-airport
 * button saves a history entry for the origin before it navigates to that airport's details.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.history.search.AirportHistoryItem
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightNavDirections
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationState
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.view.ViewUtils

class AirportSearchBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding) {

    override fun isAirportVisible(): Boolean = true

    override fun onQueryChanged(newText: String) {
        viewModel.searchAirports(newText)
    }

    /**
     * The base applyState runs first; every view this mode needs is then set explicitly, because
     * the binding is shared with the other search behaviors.
     */
    fun bindAirportState(state: SearchAirportDestinationState) = with(binding) {
        super.applyState(state)
        searchView.queryHint = fragment.getText(R.string.airport_selection_hint)

        scannerIcon.hide()

        shimmer.apply {
            hide()
            stopShimmer()
        }

        ViewUtils.setSearchEnabled(searchView, true)

        // The input type is set only when it differs, so rebinding in the same mode leaves it
        // untouched.
        if (searchView.inputType != InputType.TYPE_CLASS_TEXT)
            searchView.setInputType(InputType.TYPE_CLASS_TEXT)

        // Adapters are reset before the result list is filled again further down.
        resetAdapters()
        firstKeyword.show()
        secondKeyword.hide()
        thirdKeyword.hide()
        searchView.show()
        ViewUtils.focusSearch(searchView)
        searchTipView.hide()

        // The origin code feeds both the keyword chip and the formatted results label, for example
        // an origin code of XYZ shown in both places.
        val name = state.airportOrigin.airportCode
        firstKeyword.text = name
        resultCount.text = searchView.context.getString(R.string.airport_route_results, name)

        // This leaves room on the left for the single keyword chip; the flight-number mode sets
        // the guideline to 0.
        guideline.setGuidelinePercent(0.3f)

        // The listener is set again on every bind so it always uses the current state.airportOrigin.
        // History is saved before navigating.
        btnGoToAirport.setOnClickListener {
            viewModel.saveHistory(AirportHistoryItem(state.airportOrigin))
            fragment.findNavController().navigateToDirectionsSafely(
                SearchFlightNavDirections.toAirportDetails(state.airportOrigin.icao)
            )
        }

        showSearchResults(state)
    }

    /**
     * A null result means no search has produced anything yet, so the list and the empty view are
     * both hidden, and the button keeps whatever visibility it had. An empty list shows the empty
     * view and hides the button. A non-empty list is given the current query text along with the
     * airports.
     */
    private fun showSearchResults(state: SearchAirportDestinationState): Unit = with(binding) {
        if (state.result != null) {
            if (state.result.isNotEmpty()) {
                airportAdapter.setAirports(state.result, binding.searchView.query.toString())
                list.setAdapter(airportAdapter)
                list.show()
                noResultView.hide()
                btnGoToAirport.show()
            } else {
                list.hide()
                noResultView.show()
                btnGoToAirport.hide()
            }
        } else {
            list.hide()
            noResultView.hide()
        }
    }

}
