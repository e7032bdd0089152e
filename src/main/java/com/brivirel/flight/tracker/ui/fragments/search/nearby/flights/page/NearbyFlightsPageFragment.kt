/*
 * Shows nearby flights within a distance given as a fragment argument, as one page of a nearby
 * search. newInstance stores the distance in the arguments, and Koin builds the
 * NearbyFlightsViewModel with that distance, which is exposed to the base fragment as pageModel.
 * The showResults override fills the adapter, toggles a button added under the list in
 * onViewCreated, and reports the view model's item count to nearbyViewModel. Items passed to bind
 * are forwarded to resultListener when one is set.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model.NearbyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.NearbySearchPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LocationPageModel
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NearbyFlightsPageFragment :
    NearbySearchPageFragment<SearchFlightViewData>(),
    ListItemBinder<SearchFlightViewData> {

    companion object {
        /**
         * Creates an instance of [NearbyFlightsPageFragment] for a given [distance].
         */
        fun newInstance(distance: Int): NearbyFlightsPageFragment {
            // The "distance" key must match the one read in distanceParams, otherwise getInt there
            // returns 0.
            val fragment = NearbyFlightsPageFragment()
            fragment.arguments = Bundle().apply {
                putInt("distance", distance)
            }
            return fragment
        }
    }

    override val uiConfiguration: NearbySearchPageFragment.UIConfiguration
        get() = NearbySearchPageFragment.UIConfiguration(
            TrackerDrawables.nearbyFlightsIcon,
            StringRes2.nearbyFlightsTitle,
            StringRes2.nearbyFlightsSubtitle
        )
    /**
     * Koin creates this lazily on first access. distanceParams calls requireArguments, so the
     * first access must come after the arguments are set, or it throws.
     */
    private val viewModel: NearbyFlightsViewModel by viewModel {
        distanceParams()
    }
    override val pageModel: LocationPageModel
        get() = viewModel

    /**
     * Nullable because the button exists only between onViewCreated and onDestroyView.
     */
    private var retryButton: Button? = null
    private val adapter = FlightsAdapter(this)

    // Passes the distance from the fragment's arguments to the view model.
    private fun distanceParams() =
        parametersOf(requireArguments().getInt("distance"))

    override fun bind(data: SearchFlightViewData) {
        resultListener?.bind(data)
    }

    private fun onRetryClick(view: View) {
        viewModel.loadNextPage()
    }

    override fun showResults(data: List<SearchFlightViewData>) {
        super.showResults(data)
        val count = viewModel.countLiveData.value
        // A null count is treated as zero, so the button stays hidden until the view model reports
        // a positive count. For example, a count of 3 shows it, while 0 or null hides it.
        retryButton?.isVisible = (count ?: 0) > 0
        retryButton?.setText(StringRes2.retry)
        adapter.replaceItems(data)
        nearbyViewModel.firstValue.value = viewModel.itemCount
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view's button. The safe calls in showResults then
        // skip the button updates while no view exists.
        retryButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Creating a 'Retry' button below the list.
        val retryButton = LayoutInflater.from(context)
            .inflate(LayoutIds.viewRetryButton, binding.container, false) as Button
        retryButton.setOnClickListener { onRetryClick(it) }
        binding.container.addView(retryButton)
        this.retryButton = retryButton
        // Places the button below the list and anchors it to the bottom of the container.
        val constraints = ConstraintSet()
        constraints.apply {
            // Cloning first keeps the container's existing constraints, so only the two new
            // connections are added before applyTo.
            clone(binding.container)
            connect(
                retryButton.id,
                ConstraintSet.TOP,
                binding.recyclerView.id,
                ConstraintSet.BOTTOM
            )
            connect(
                retryButton.id,
                ConstraintSet.BOTTOM,
                binding.container.id,
                ConstraintSet.BOTTOM
            )
        }.applyTo(binding.container)
    }

}
