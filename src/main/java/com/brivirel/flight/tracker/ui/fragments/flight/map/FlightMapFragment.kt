/*
 * Shows one flight on a map with its details in a bottom sheet. It nests two NavHostFragments in
 * its child fragment manager: one runs the flights-map graph started with the flight id, and the
 * other runs the small-details graph inside the bottom sheet. A view model supplies network state,
 * which is bound to the offline-mode description. The back button navigates up.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.databinding.FragmentFlightMapBinding
import com.brivirel.flight.tracker.ui.fragments.flight.map.model.FlightMapViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.small.SmallFlightDetailsFragmentDirections
import com.brivirel.flight.tracker.ui.fragments.map.flights.FlightsMapFragmentDirections
import com.brivirel.flight.tracker.util.ui.bindConnectivityView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlightMapFragment : Fragment(R.layout.fragment_flight_map) {

    private val viewModel: FlightMapViewModel by viewModel()
    private val args: FlightMapFragmentArgs by navArgs()
    private val binding: FragmentFlightMapBinding by viewBinding(FragmentFlightMapBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. This
        // callback runs after onViewCreated, so the binding already exists.
        viewModel.connectivityState.observe(viewLifecycleOwner, ::onConnectivityStateChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMapFragment()
        showBottomSheet()
        setupListeners()
    }

    private fun addMapFragment() {
        val fragmentTag = "flight_map.map.tag"
        // The map host is added only when no fragment has this tag. After recreation, the restored
        // child fragment and its map state are kept rather than replaced.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val fragment = NavHostFragment.create(
                R.xml.flights_map,
                FlightsMapFragmentDirections.actionFlightsMap(
                    args.flightId,
                    null,
                    false,
                    false,
                    true
                ).arguments
            )
            childFragmentManager.beginTransaction()
                .replace(R.id.mapHostFragmentContainer, fragment, fragmentTag)
                .commit()
        }
    }

    private fun onConnectivityStateChanged(state: NetworkState?) {
        // Null states are ignored, so the offline description keeps its last bound state.
        state?.let { bindConnectivityView(it, binding.offlineModeDescription) }
    }

    private fun setupListeners() {
        binding.backFab.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun showBottomSheet() {
        val fragmentTag = "flight_map.bottom_sheet.tag"
        // Unlike the map, the bottom sheet host is replaced every time the view is created, so its
        // nested navigation restarts at the flight details destination.
        val fragment = NavHostFragment.create(
            R.xml.small_flight_details,
            SmallFlightDetailsFragmentDirections.actionToFlightDetails(args.flightId).arguments
        )
        childFragmentManager.beginTransaction()
            .replace(R.id.bottomSheet, fragment, fragmentTag)
            .commit()
        // The sheet is forced to expanded on each view creation, whatever state the user left it
        // in.
        BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
