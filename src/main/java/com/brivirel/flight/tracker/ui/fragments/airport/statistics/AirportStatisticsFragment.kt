/*
 * Shows departure and arrival delay charts for an airport over a time window that the user picks
 * with tabs. The delay index comes from the navigation arguments. onViewCreated sets up the
 * toolbar, registers the tab listener and draws the charts for the tab that is currently selected.
 * Each later tab selection calls updateHourFormat again, which redraws both charts from the
 * matching window.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.statistics

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.AirportStatisticsScreenBinding
import com.google.android.material.tabs.TabLayout

class AirportStatisticsFragment : Fragment(R.layout.airport_statistics_screen) {

    private val binding by viewBinding(AirportStatisticsScreenBinding::bind)

    private val args by navArgs<AirportStatisticsFragmentArgs>()

    private fun setupTabs() {
        // The wrapper calls updateHourFormat only when a tab is selected.
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(::updateHourFormat))
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // Building the configuration from the whole graph treats its start destination as top
        // level, so every other destination gets an up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    private fun updateHourFormat() {
        // Tabs 0, 1 and 2 map to 3, 12 and 24 hour windows. For example, tab 1 passes hour12 and
        // 12 to both charts. true marks the departure chart and false the arrival chart. Any other
        // position leaves the charts unchanged.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                binding.departureStatistics.setDelayChart(true, args.delayIndex.departures.hour3, 3)
                binding.arrivalStatistics.setDelayChart(false, args.delayIndex.arrivals.hour3, 3)
            }
            1 -> {
                binding.departureStatistics.setDelayChart(true, args.delayIndex.departures.hour12, 12)
                binding.arrivalStatistics.setDelayChart(false, args.delayIndex.arrivals.hour12, 12)
            }
            2 -> {
                binding.departureStatistics.setDelayChart(true, args.delayIndex.departures.hour24, 24)
                binding.arrivalStatistics.setDelayChart(false, args.delayIndex.arrivals.hour24, 24)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupTabs()
        // Draws the first view, because the listener fires only on later selections.
        updateHourFormat()
    }

    private class TabSelectedListener(
        val action: () -> Unit
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            action()
        }

        /**
         * Unselecting or reselecting a tab does nothing, so reselecting the current tab does not
         * redraw the charts.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }
}
