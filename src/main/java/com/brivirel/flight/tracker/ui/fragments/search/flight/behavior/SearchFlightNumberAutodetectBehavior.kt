/*
 * Handles flight-number autodetect mode: each change to the search text is sent to the view model
 * as a flight-number search, and each resulting SearchFlightNumberAutodetectState is drawn by
 * apply. A non-empty result becomes one section in the shared sectioned adapter. An empty result
 * shows the no-result message, and a null result shows neither list nor message. Picking a match
 * reports it to the view model and clears the query.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.flightnumber.SearchFlightNumberDataSection
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberAutodetectState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberViewData
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.view.enableRecursively
import com.brivirel.flight.tracker.util.view.gone
import com.brivirel.flight.tracker.util.view.showKeyboard
import com.brivirel.flight.tracker.util.view.visible
import kotlinx.android.synthetic.main.fragment_search_flight.view.*

class SearchFlightNumberAutodetectBehavior(view: View, fragment: SearchFlightFragment, viewModel: SearchFlightViewModel, override val binding: FragmentSearchFlightBinding): SearchFlightBehavior(view, fragment, viewModel, binding) {

    // Resets adapters first so only this state's section is shown, then restores the search input
    // layout and hides every other search-step widget.
    fun apply(state: SearchFlightNumberAutodetectState) {
        resetAdapters()
        containerView.searchView.enableRecursively(true)
        // Forces plain text input, writing the property only when its current value differs.
        if (containerView.searchView.inputType != InputType.TYPE_CLASS_TEXT) {
            containerView.searchView.inputType = InputType.TYPE_CLASS_TEXT
        }
        containerView.progressBar.gone()
        containerView.shimmer.gone()
        containerView.shimmer.hideShimmer()
        containerView.secondKeyword.gone()
        containerView.tipDivider.gone()
        containerView.thirdKeyword.gone()
        containerView.searchView.visible()
        // The keyboard is requested on every apply, so it reopens after each new state.
        containerView.searchView.showKeyboard()
        containerView.firstKeyword.gone()
        containerView.searchTipView.gone()
        state.result?.let {
            if (it.isEmpty()) {
                containerView.list.gone()
                containerView.noResultTextView.visible()
            } else {
                containerView.list.visible()
                containerView.noResultTextView.gone()
                val data = it
                // The section is given the query text as it stands when apply runs, not the text
                // that produced the result.
                val section = SearchFlightNumberDataSection(
                    data,
                    containerView.searchView.query.toString(),
                    object : ItemClickListener<SearchFlightNumberViewData> {
                        override fun onItemClick(data: SearchFlightNumberViewData) {
                            viewModel.onFlightNumberSelected(data)
                            // Passing false clears the text without submitting it as a query.
                            containerView.searchView.setQuery("", false);
                        }
                    }
                )
                sectionedAdapter.addSection(section)
                // The adapter is set again on each non-empty result because other modes may have
                // put a different adapter on the same list.
                containerView.list.adapter = sectionedAdapter
            }
        } ?: run {
            // No result yet, for example before any search, so neither the list nor the no-result
            // message is shown.
            containerView.list.gone()
            containerView.noResultTextView.gone()
        }
    }

    // Fires on every text change, including an empty string, and leaves any filtering to the view
    // model.
    override fun onQueryChanged(newText: String) {
        viewModel.searchByFlightNumber(newText)
    }

}
