/*
 * Puts the flight search screen into its date-loading layout. apply shows the progress bar, hides
 * the shimmer, and removes focus from the search field before disabling it. It clears the adapters
 * and shows the first two keyword views, and it sets a select-date hint. Typed text is not passed
 * on while this layout is active.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import androidx.appcompat.widget.SearchView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.util.view.enableRecursively
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * This is generic over any SearchState, so it can show the loading layout for whichever
 * state the fragment is in.
 */
class SearchDatesLoadingBehavior<State : SearchState>(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) : SearchFlightBehavior(
    view,
    fragment,
    viewModel,
    binding
) {

    fun apply(state: State) {
        containerView!!.findViewById<SearchView>(R.id.searchView)
            .setQueryHint(fragment.getText(R.string.search_select_date_hint))
        containerView!!.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        // Focus is cleared here, three lines before the field and its children are disabled with
        // enableRecursively(false).
        containerView!!.findViewById<SearchView>(R.id.searchView).clearFocus()
        containerView!!.findViewById<View>(R.id.shimmer).visibility = View.GONE
        containerView!!.findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmer()
        containerView!!.findViewById<SearchView>(R.id.searchView).enableRecursively(false)
        resetAdapters()
        containerView!!.findViewById<View>(R.id.noResultTextView).visibility = View.GONE
        // Unlike query mode with a null result, the list stays visible while the no-result text is
        // hidden.
        containerView!!.findViewById<View>(R.id.list).visibility = View.VISIBLE
        containerView!!.findViewById<View>(R.id.firstKeyword).visibility = View.VISIBLE
        containerView!!.findViewById<View>(R.id.secondKeyword).visibility = View.VISIBLE
        // Only the first two keyword views appear in this layout; the third stays hidden.
        containerView!!.findViewById<View>(R.id.thirdKeyword).visibility = View.GONE
        containerView!!.findViewById<View>(R.id.searchView).visibility = View.VISIBLE
        containerView!!.findViewById<View>(R.id.searchTipView).visibility = View.GONE
    }

    /**
     * Overrides the base hook without calling the view model, whereas SearchByQueryBehavior passes
     * each change to searchByQuery.
     */
    override fun onQueryChanged(newText: String) {
        // Typed text is ignored while dates are loading
    }
}
