/*
 * Renders the final flight-search screen from a SearchFinalState: it hides the search input, shows
 * the three keyword labels with the state's date in the third, and picks between a loading
 * shimmer, a flight list and a no-result message. Subclasses fix the concrete state type and may
 * extend apply. Tapping a flight in the list passes it to the fragment, and typed query text is
 * ignored.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFinalState
import com.brivirel.flight.tracker.ui.fragments.search.list.flight.SearchFlightAdapter
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.view.gone
import com.brivirel.flight.tracker.util.view.visible
import com.brivirel.ktandroid.platform.widget.toast
import kotlinx.android.synthetic.main.fragment_search_flight.view.*
import org.threeten.bp.format.DateTimeFormatter

abstract class SearchFinalBehavior<STATE: SearchFinalState>(view: View, fragment: SearchFlightFragment, viewModel: SearchFlightViewModel, override val binding: FragmentSearchFlightBinding) : SearchFlightBehavior(view, fragment, viewModel, binding) {

    companion object {
        /**
         * Abbreviated month, unpadded day and four-digit year; ofPattern without a locale uses the
         * default locale, so the month text follows the device language.
         */
        private const val DATE_PATTERN = "MMM d, yyyy"
    }

    /**
     * Steps run in order: a null result shows the shimmer and a non-null result stops it. The
     * error block runs last, so an error overrides the list and message visibility chosen above,
     * even when a non-empty result is present.
     */
    open fun apply(state: STATE) {
        resetAdapters()
        containerView.progressBar.gone()
        containerView.firstKeyword.visible()
        containerView.secondKeyword.visible()
        containerView.thirdKeyword.visible()
        containerView.thirdKeyword.text = DateTimeFormatter.ofPattern(DATE_PATTERN).format(state.date)
        containerView.searchView.gone()
        containerView.searchTipView.gone()
        // Swapped in on every apply, so the query and airport adapters emptied by resetAdapters()
        // are no longer shown.
        containerView.list.adapter = flightsAdapter
        state.result?.let {
            containerView.shimmer.gone()
            containerView.shimmer.stopShimmer()
            if (it.isEmpty()) {
                containerView.noResultTextView.visible()
            } else {
                flightsAdapter.updateData(it)
                containerView.list.visible()
                containerView.noResultTextView.gone()
            }
        }
        // A null result means the search has not finished, so the placeholder shimmer is shown and
        // animated.
        if (state.result == null) {
            containerView.noResultTextView.gone()
            containerView.shimmer.visible()
            containerView.shimmer.startShimmer()

        }
        // A toast is shown on every apply while error is non-null, not only on the first one.
        state.error?.let {
            fragment.requireContext().toast(R.string.common_error_message)
            containerView.shimmer.gone()
            containerView.shimmer.stopShimmer()
            containerView.noResultTextView.visible()
            containerView.list.gone()
        }
    }

    /**
     * This screen has no search input, so query changes have nothing to update.
     */
    override fun onQueryChanged(newText: String) {}

    /**
     * Created once per behavior and reused by every apply; updateData replaces what it shows.
     */
    protected val flightsAdapter: SearchFlightAdapter = SearchFlightAdapter(object : ItemClickListener<SearchFlightViewData> {
        override fun onItemClick(data: SearchFlightViewData) {
            fragment.flightSelected(data.flight)
        }
    })
}
