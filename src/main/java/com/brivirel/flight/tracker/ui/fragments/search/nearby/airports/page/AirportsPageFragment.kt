/*
 * Shows nearby airports as one page of the nearby search. Its NearbyAirportsViewModel, created
 * with a distance, serves as the page model, and results are shown through an AirportListAdapter.
 * The fragment is the adapter's ListItemBinder, so row taps come back to bind and are forwarded to
 * resultListener. newInstance stores the distance in the arguments, and the view-model delegate
 * reads it back on first access. Each result update replaces the list and writes the airport count
 * into nearbyViewModel.secondValue.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page

import android.os.Bundle
import android.view.View
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.list.AirportListAdapter
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.NearbySearchPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LocationPageModel
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AirportsPageFragment :
    NearbySearchPageFragment<Airport>(),
    ListItemBinder<Airport> {

    /**
     * The delegate is lazy, so the arguments are read only when the view model is first used;
     * requireArguments throws if the fragment has none.
     */
    private val viewModel: NearbyAirportsViewModel by viewModel {
        createDistanceParams(this)
    }

    private val adapter: AirportListAdapter = AirportListAdapter(this)

    override val pageModel: LocationPageModel get() = viewModel

    override fun bind(data: Airport) {
        // If no result listener is set, the tap is dropped.
        resultListener?.bind(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
    }

    override val uiConfiguration: UIConfiguration
        get() = UIConfiguration(
            TrackerDrawables.airportsPageIcon,
            StringRes2.airportsPageTitle,
            StringRes2.airportsPageDescription
        )

    override fun showResults(data: List<Airport>) {
        super.showResults(data)

        adapter.replaceAirports(data)
        // The number of airports is published; for example, 4 results set secondValue to 4.
        nearbyViewModel.secondValue.value = data.size
    }

    companion object {
        fun newInstance(distance: Int): AirportsPageFragment =
            AirportsPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("distance", distance)
                }
            }

        /**
         * Bundle.getInt returns 0 when the key "distance" is absent.
         */
        private fun createDistanceParams(fragment: AirportsPageFragment) =
            parametersOf(fragment.requireArguments().getInt("distance"))
    }
}
