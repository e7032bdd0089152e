/*
 * Shows nearby flights through pages built by the pager adapter that BaseNearbyFragment hosts, and
 * opens a flight's details when a page reports a click. The view model's needToHideBackButton flag
 * controls two things. When it is set, the toolbar gets only a title and no up arrow, and back
 * presses finish the activity instead of navigating up. FlightsPageFragment children get this
 * fragment as their click listener while attached.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchResult
import com.brivirel.flight.tracker.ui.fragments.search.nearby.BaseNearbyFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.model.NearbyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.FlightsPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.FlightsPagerAdapter
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class NearbyFlightsFragment : BaseNearbyFragment(), ItemClickListener<SearchResult> {

    private val viewModel: NearbyFlightsViewModel by viewModel()

    override val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The flag is read on each press, so a change in the view model takes effect without
            // registering the callback again.
            if (viewModel.needToHideBackButton) {
                requireActivity().finish()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun createAdapter(): FragmentStateAdapter = FlightsPagerAdapter(
        this,
        listOf(50, 100, 300)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    override fun onChildAttached(f: Fragment) {
        if (f is FlightsPageFragment) {
            f.setItemClickListener(this)
        }
    }

    override fun onChildDetached(f: Fragment) {
        if (f is FlightsPageFragment) {
            f.setItemClickListener(null)
        }
    }

    /**
     * Only the flight inside the search result is passed to the details destination.
     */
    override fun onItemClick(data: SearchResult) = NavigationHelper.navigate(
        findNavController(),
        NearbyFlightsFragmentDirections.navigateNearbyFlightsToFlightDetails(data.flight)
    )

    private fun setupToolbar() {
        // Without setupWithNavController the toolbar shows no up arrow and destination changes do
        // not set its title, so the title is set by hand here.
        if (viewModel.needToHideBackButton) {
            binding.toolbar.title = requireContext().getText(R.string.nearby_flights_title)
        } else {
            val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        }
    }
}
