/*
 * Runs the free-text search mode, where one query can match airlines, airports and flights at
 * once. Each text change calls searchByQuery. bindFlightNumberState then builds one sectioned list
 * from the SearchByQueryState result. Sections go in the order airlines, airports, flights, each
 * added only when it has entries. The list is shown only if the sectioned adapter ends up with at
 * least one item. Tapping any row passes that row to the view model and then clears the query
 * text.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.airline.AirlineAdapter
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.airport.AirportAdapter
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber.FlightNumberAdapter
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.FlightSearchFields
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchByQueryState
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.view.ViewUtils
import org.koin.core.component.KoinComponent
import timber.log.Timber

class FlightNumberSearchBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding), KoinComponent {

    override fun onQueryChanged(newText: String) {
        viewModel.searchByQuery(newText)
    }

    /**
     * The base state is applied first, and then adapters are reset before any section is added in
     * this bind.
     */
    fun bindFlightNumberState(state: SearchByQueryState) = with(binding) {
        super.applyState(state)

        resetAdapters()
        shimmer.apply {
            hide()
            stopShimmer()
        }
        ViewUtils.setSearchEnabled(searchView, true)
        searchView.queryHint = fragment.getText(R.string.flight_number_hint)

        if (searchView.inputType != InputType.TYPE_CLASS_TEXT)
            searchView.setInputType(InputType.TYPE_CLASS_TEXT)

        firstKeyword.hide()
        secondKeyword.hide()
        thirdKeyword.hide()
        searchView.show()
        ViewUtils.focusSearch(searchView)
        searchTipView.hide()

        // The guideline moves to 0 because this mode hides all three keyword chips.
        guideline.setGuidelinePercent(0.0f)

        // A null result hides both the list and the empty view, unlike an empty result, which
        // shows the empty view.
        if (state.result != null) {
            if (state.result.airlines.isNotEmpty()) {
                Timber.tag("SEARCH_TEST").d(state.result.toString())
                sectionedAdapter.addSection(
                    AirlineAdapter(state.result.airlines,
                        searchView.query.toString(), object : ListItemBinder<Airline> {
                            override fun bind(data: Airline) {
                                viewModel.selectAirline(data)
                                // The false argument clears the text without submitting it as a
                                // query.
                                searchView.setQuery("", false)
                            }
                        })
                )
            }

            if (state.result.airports.isNotEmpty()) {
                sectionedAdapter.addSection(AirportAdapter(state.result.airports,
                    searchView.query.toString(),
                    object : ListItemBinder<Airport> {
                        override fun bind(data: Airport) {
                            viewModel.selectDestinationAirport(data)
                            searchView.setQuery("", false)
                        }
                    }))
            }

            // The flight section is added after the airline and airport sections, so it appears
            // last.
            showFlightNumberResults(state.result)

            // itemCount spans every section. For example, 0 airlines, 2 airports and 0 flights
            // give 2, so the list is shown rather than the empty view.
            if (sectionedAdapter.itemCount > 0) {
                list.show()
                noResultView.hide()
                list.setAdapter(sectionedAdapter)
            } else {
                list.hide()
                noResultView.show()
            }
        } else {
            list.hide()
            noResultView.hide()
        }
    }

    private fun showFlightNumberResults(searchResult: SearchResult) = with(binding) {
        // Either flights or a non-null, non-empty autosuggest is enough to build the section; the
        // rows come from the values of the map that mapResults returns, in that map's order.
        if (searchResult.flights.isNotEmpty() || !searchResult.autosuggest.isNullOrEmpty()) {
            val map = viewModel.mapResults(searchResult)
            sectionedAdapter.addSection(FlightNumberAdapter(map.values.toList(),
                searchView.query.toString(), object : ListItemBinder<FlightSearchFields> {
                    override fun bind(data: FlightSearchFields) {
                        viewModel.onFlightNumberSubmitted(data)
                        // The selected search is the first flight whose flightCode equals
                        // data.fullFlightNumber, or null if no flight matches.
                        viewModel.setSelectedSearch(searchResult.flights.firstOrNull { it.flight.flight.flightCode == data.fullFlightNumber })
                        searchView.setQuery("", false)
                    }
                }))
        }
    }
}
