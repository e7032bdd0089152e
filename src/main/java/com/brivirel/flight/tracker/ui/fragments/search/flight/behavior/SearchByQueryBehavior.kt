/*
 * Puts the flight search screen into free-text query mode and shows the current result as a list
 * of airline and airport sections. apply hides the loading indicators and keyword views,
 * re-enables the search field with plain-text input, and shows the keyboard. It then adds one
 * section per non-empty result group to the inherited sectionedAdapter. Choosing a row passes the
 * item to the view model and empties the query. Each text change is forwarded to
 * viewModel.searchByQuery, and a tapped tip is written into the field and submitted.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.airline.AirlinesSection
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.airport.AirportsSection
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchByQueryState
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchTipsView
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.view.enableRecursively
import com.brivirel.flight.tracker.util.view.showKeyboard
import com.facebook.shimmer.ShimmerFrameLayout
import timber.log.Timber

class SearchByQueryBehavior(view: View, fragment: SearchFlightFragment, viewModel: SearchFlightViewModel, override val binding: FragmentSearchFlightBinding) :
    SearchFlightBehavior(
        view,
        fragment,
        viewModel,
        binding
    ), SearchTipsView.TipClickListener {

    /**
     * Three outcomes come from state.result. A null result hides both the list and the no-result
     * text. A result with at least one airline or airport shows the list. A result with both
     * groups empty shows the no-result text. For example, 0 airlines and 3 airports gives one
     * AirportsSection and a visible list.
     */
    fun apply(state: SearchByQueryState) {
        // Runs before any addSection call below, so the sectionCount check later reflects what
        // resetAdapters leaves plus the sections added in this call.
        resetAdapters()
        containerView!!.findViewById<View>(R.id.progressBar).visibility = View.GONE
        containerView!!.findViewById<View>(R.id.shimmer).visibility = View.GONE
        containerView!!.findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmer()
        containerView!!.findViewById<SearchView>(R.id.searchView).enableRecursively(true)
        containerView!!.findViewById<SearchView>(R.id.searchView)
            .setQueryHint(fragment.getText(R.string.search_flight_or_airport_hint))
        // A field that already uses plain text is left as it is; any other input type is set back
        // to TYPE_CLASS_TEXT.
        if (containerView!!.findViewById<SearchView>(R.id.searchView).inputType != InputType.TYPE_CLASS_TEXT) {
            containerView!!.findViewById<SearchView>(R.id.searchView).inputType = InputType.TYPE_CLASS_TEXT
        }
        containerView!!.findViewById<View>(R.id.firstKeyword).visibility = View.GONE
        containerView!!.findViewById<View>(R.id.tipDivider).visibility = View.GONE
        containerView!!.findViewById<View>(R.id.secondKeyword).visibility = View.GONE
        containerView!!.findViewById<View>(R.id.thirdKeyword).visibility = View.GONE
        containerView!!.findViewById<View>(R.id.searchView).visibility = View.VISIBLE
        // The field is made visible on the line above before the keyboard is requested for it.
        containerView!!.findViewById<View>(R.id.searchView).showKeyboard()
        containerView!!.findViewById<View>(R.id.searchTipView).visibility = View.GONE
        if (state.result != null) {
            if (state.result.airlines.isNotEmpty()) {
                Timber.tag("SEARCH_TEST").d(state.result.toString())
                // Each section gets the query text as it stands when apply runs, not the live
                // text.
                sectionedAdapter.addSection(
                    AirlinesSection(
                        state.result.airlines,
                        containerView!!.findViewById<SearchView>(R.id.searchView).query.toString(), object :
                            ItemClickListener<Airline> {
                            override fun onItemClick(data: Airline) {
                                viewModel.airlineSelected(data)
                                // Passing false empties the field without submitting the emptied
                                // query.
                                containerView!!.findViewById<SearchView>(R.id.searchView).setQuery("", false)
                            }
                        })
                )
            }
            if (state.result.airports.isNotEmpty()) {
                sectionedAdapter.addSection(
                    AirportsSection(
                        state.result.airports,
                        containerView!!.findViewById<SearchView>(R.id.searchView).query.toString(), object :
                            ItemClickListener<Airport> {
                            override fun onItemClick(data: Airport) {
                                viewModel.airportSelected(data)
                                containerView!!.findViewById<SearchView>(R.id.searchView).setQuery("", false)
                            }
                        })
                )
            }

            // Example: airlines non-empty and airports empty adds one section, so the count is 1
            // and the list branch runs.
            if (sectionedAdapter.sectionCount > 0) {
                containerView!!.findViewById<View>(R.id.list).visibility = View.VISIBLE
                containerView!!.findViewById<View>(R.id.noResultTextView).visibility = View.GONE
                // The adapter is attached only in this branch; with no sections the list is hidden
                // and keeps whatever adapter it already had.
                containerView!!.findViewById<RecyclerView>(R.id.list).adapter = sectionedAdapter
            } else {
                containerView!!.findViewById<View>(R.id.list).visibility = View.GONE
                containerView!!.findViewById<View>(R.id.noResultTextView).visibility = View.VISIBLE

            }
        } else {
            // A null result hides both views, so neither a list nor a no-result message shows
            // before any result exists.
            containerView!!.findViewById<View>(R.id.list).visibility = View.GONE
            containerView!!.findViewById<View>(R.id.noResultTextView).visibility = View.GONE
        }
    }

    override fun onTipClick(tip: String) {
        // Passing true submits the tip as the query right away, as if the user had typed it and
        // pressed search.
        containerView!!.findViewById<SearchView>(R.id.searchView).setQuery(tip, true)
        containerView!!.findViewById<View>(R.id.searchTipView).visibility = View.GONE
    }

    /**
     * Every text change goes to the view model unchanged; this class does no filtering or
     * throttling.
     */
    override fun onQueryChanged(newText: String) {
        viewModel.searchByQuery(newText)
    }

}
