/*
 * Renders a finished search as a list of flights. bindState chooses between the loading shimmer,
 * the no-result view and the list, based on the state's result and error, and showResults picks an
 * adapter by the kind of search. Flight-number searches use the flat adapter keyed by the flight
 * code, and airport searches use the expandable one. Both adapters share one FlightItemListener,
 * which opens or follows a flight, navigates away from it, and restores the search history from
 * the list footer.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.onboardingv2.OnboardingSearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightNavDirections
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchResultState
import com.brivirel.flight.tracker.ui.fragments.search.list.flight.ExpandableFlightAdapter
import com.brivirel.flight.tracker.ui.fragments.search.list.flight.FlatFlightAdapter
import com.brivirel.flight.tracker.ui.fragments.search.list.flight.FlightListAdapter
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showToast

/**
 * Shows the loaded flights of a search result, a loading shimmer while they load,
 * and the no-result view when the list is empty or loading failed.
 */
abstract class SearchResultsBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding) {

    protected override val binding: FragmentSearchFlightBinding = binding
    private val listener = FlightItemListener(fragment, viewModel)
    /**
     * Both adapters are created on first use, so a behavior that only ever shows one kind of
     * search never builds the other.
     */
    private val flightAdapter by lazy { FlatFlightAdapter(listener) }
    private val resultsAdapter by lazy { ExpandableFlightAdapter(listener) }

    override fun onQueryChanged(newText: String) {
        // do nothing
    }

    private fun showResults(state: SearchResultState) {
        when (state) {
            is SearchFlightNumberDateFinalState -> {
                binding.list.adapter = flightAdapter
                // The key joins the airline code and the flight number, so code "XY" with number
                // 123 gives "XY123"; a null result is passed on as an empty list.
                val flightKey = state.airline.code + state.flightNumber
                flightAdapter.setFlightsWithCode(
                    state.result ?: emptyList(),
                    flightKey,
                )
            }

            is SearchAirportDestinationDateFinalState -> {
                binding.list.adapter = resultsAdapter
                resultsAdapter.setFlights(state.result ?: emptyList(), true)
            }

            else -> Unit
        }
    }

    open fun bindState(state: SearchResultState) = with(binding) {
        super.applyState(state)
        resetAdapters()
        scannerIcon.hide()

        firstKeyword.show()
        secondKeyword.show()
        thirdKeyword.show()

        thirdKeyword.text = org.threeten.bp.format.DateTimeFormatter.ofPattern(fragment.getString(R.string.date_mediuml)).format(state.date)

        searchView.hide()
        searchTipView.hide()
        // A null result means the search is still loading, so the shimmer runs; an empty list
        // shows the no-result view without setting any adapter.
        if (state.result != null) {
            shimmer.hide()
            shimmer.stopShimmer()
            if (state.result!!.isEmpty()) {
                noResultView.show()
            } else {
                showResults(state)
                list.show()
                noResultView.hide()
            }
        } else {
            noResultView.hide()
            shimmer.show()
            shimmer.startShimmer()
        }
        // This check runs after the result branch, so an error wins: even when flights were just
        // shown, the list is hidden and the no-result view is shown along with a toast.
        if (state.error != null) {
            fragment.requireContext().showToast(R.string.search_failed)
            shimmer.hide()
            shimmer.stopShimmer()
            noResultView.show()
            list.hide()
        }
        // Makes the with block, and so bindState, return Unit instead of the value of the if
        // expression.
        Unit
    }

    /**
     * Exposes the lazily built adapters; the first call to either accessor creates that adapter.
     */
    internal fun getResultsAdapter() = resultsAdapter

    internal fun getFlightAdapter() = flightAdapter

    class FlightItemListener(
        private val fragment: SearchFlightFragment,
        private val viewModel: SearchFlightViewModel,
    ) : FlightListAdapter.FlightActionListener {
        override fun onFlightAction(item: SearchFlightViewData) {
            fragment.openFlight(item.flight)
        }

        /**
         * Follows the flight through the view model, then navigates to the user's flight screen
         * for that flight's id.
         */
        override fun onFlightActionDone(flight: SearchFlightViewData) {
            with(viewModel) {
                followFlight(flight)
                fragment.findNavController().navigateToDirectionsSafely(
                    SearchFlightNavDirections.toMyFlight(
                        flight.flight.id,
                    ),
                )
            }
        }

        /**
         * True only outside onboarding, with automatic save on, and when the flight has not landed
         * or landed within the last 24 hours; a flight that arrived 30 hours ago gives false.
         */
        override fun shouldAnimateFlight(data: SearchFlightViewData): Boolean {
            val arrivalActual = data.flight.flight.arrivalActual
            val flightFinishTime = org.threeten.bp.ZonedDateTime.now().minusHours(24L)
            return fragment !is OnboardingSearchFlightFragment && fragment.isAutomaticSaveEnabled &&
                (arrivalActual == null || arrivalActual.isAfter(flightFinishTime))
        }

        override fun onAnimationStarted() {
            fragment.navigateBack()
        }

        override fun onFooterClicked() {
            viewModel.restoreHistory()
        }
    }
}
