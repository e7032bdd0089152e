/*
 * Shows the nearby airports for one distance as a single pager page. newInstance stores the
 * distance in the fragment's arguments. The view model is injected lazily with that distance as
 * its parameter, so the arguments must exist before viewModel is first read. Data passed to onData
 * goes to the base class first and then into the list adapter. A tapped row is forwarded to
 * listener only when listener is not null.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page

import android.os.Bundle
import android.view.View

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.list.NearbyAirportsAdapter
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model.NearbyAirportsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.NearbySearchPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbySearchViewModel
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val KEY_DISTANCE = "distance"

class NearbyAirportsPageFragment : NearbySearchPageFragment<Airport>(), ItemClickListener<Airport> {

    private val viewModel: NearbyAirportsViewModel by inject {
        // requireArguments throws if the fragment was created without arguments, as happens when
        // newInstance is bypassed.
        parametersOf(requireArguments().getInt(KEY_DISTANCE))
    }

    override fun viewModel(): NearbySearchViewModel<Airport> = viewModel

    /**
     * Passes this fragment as the click listener, so row taps arrive in onItemClick.
     */
    private val adapter = NearbyAirportsAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
    }

    override fun onItemClick(data: Airport) {
        listener?.onItemClick(data)
    }

    override fun onData(data: List<Airport>) {
        super.onData(data)
        adapter.updateData(data)
    }

    override fun noResultsText(): Int = R.string.nearby_airports_no_results

    override fun rationaleForLocation(): Int = R.string.nearby_airports_location_permissions_title

    companion object {
        fun newInstance(distance: Int) =
            NearbyAirportsPageFragment().apply {
                arguments = Bundle(10).also {
                    it.putInt(KEY_DISTANCE, distance)
                }
            }
    }

}
