/*
 * Resets the flight search screen to its idle layout. When a state arrives, it first passes it to
 * the base behavior. It then clears the query focus, stops the loading shimmer, locks the search
 * input and resets the adapters. Finally it shows the list and the first two keyword views, and
 * hides the third keyword, the tip, the no-result view and the scanner icon.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.view.ViewUtils

class SearchEmptyBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding) {

    override fun applyState(state: SearchState) {
        super.applyState(state)
        with(binding) {
            searchView.setQueryHint(fragment.getText(R.string.search_flights))
            searchView.clearFocus()
            shimmer.hide()
            shimmer.stopShimmer()
            ViewUtils.setInputEnabled(searchView, false)
            resetAdapters()
            noResultView.hide()
            list.show()
            firstKeyword.show()
            secondKeyword.show()
            thirdKeyword.hide()
            searchView.show()
            searchTipView.hide()
            scannerIcon.hide()
        }
    }

    /**
     * Typing is not acted on here, which matches applyState disabling the search input.
     */
    override fun onQueryChanged(newText: String) {
        // do nothing
    }
}
