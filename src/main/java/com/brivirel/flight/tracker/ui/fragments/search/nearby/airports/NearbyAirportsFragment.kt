/*
 * Shows nearby airports through pages built by the pager adapter that BaseNearbyFragment hosts,
 * and opens an airport's details when a page reports a click. Each AirportsPageFragment gets this
 * fragment as its click listener while attached and loses it on detach, so only attached pages can
 * reach onItemClick. Back presses and the toolbar's up arrow both move up the navigation graph.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.nearby.BaseNearbyFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.AirportsPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.AirportsPagerAdapter
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.NavigationHelper

class NearbyAirportsFragment : BaseNearbyFragment(), ItemClickListener<Airport> {

    /**
     * Enabled from creation, so while it is registered every back press goes to navigateUp instead
     * of the default handling.
     */
    override val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    /**
     * Hands the list 50, 100, 300 to the adapter, with this fragment as the adapter's owner.
     */
    override fun createAdapter(): FragmentStateAdapter = AirportsPagerAdapter(
        this,
        listOf(50, 100, 300)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    override fun onChildAttached(f: Fragment) {
        if (f is AirportsPageFragment) {
            f.setItemClickListener(this)
        }
    }

    /**
     * Clearing the listener stops a detached page from keeping a reference to this fragment.
     */
    override fun onChildDetached(f: Fragment) {
        if (f is AirportsPageFragment) {
            f.setItemClickListener(null)
        }
    }

    override fun onItemClick(data: Airport) = NavigationHelper.navigate(
        findNavController(),
        NearbyAirportsFragmentDirections.navigateNearbyAirportsToAirportDetails(data)
    )

    private fun setupToolbar() {
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
    }
}
