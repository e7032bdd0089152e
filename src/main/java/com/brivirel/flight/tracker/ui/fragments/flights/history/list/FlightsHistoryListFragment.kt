/*
 * Shows the user's flight history as a list driven by the view model's live data. Each event
 * switches between a progress bar and the list. Tapping a row opens that flight's details.
 * onViewCreated connects the toolbar to the navigation graph, and onActivityCreated subscribes
 * onHistoryChanged for the life of the view. Every onResume asks the view model to reload, and its
 * results arrive through that subscription.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.databinding.FragmentFlightsHistoryListBinding
import com.brivirel.flight.tracker.ui.fragments.flights.history.list.list.FlightsHistoryAdapter
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsHistoryViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.LoadingEvent
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewEvent
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlightsHistoryListFragment : Fragment(LayoutIds.fragment_flights_history_list) {

    /**
     * Binds to the already inflated root view, so it is only valid while the fragment has a view;
     * requireView throws before onCreateView returns or after the view is destroyed.
     */
    private val binding by viewBinding { fragment: FlightsHistoryListFragment -> FragmentFlightsHistoryListBinding.bind(fragment.requireView()) }
    private val viewModel: FlightsHistoryViewModel by viewModel()

    private fun setupToolbar() {
        val navController = findNavController()
        // Passing the whole graph makes its start destination the only top-level screen, so the
        // toolbar shows Up on every other destination; the null drawer layout means no drawer is
        // opened from the toolbar.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    private fun onHistoryChanged(event: UserFlightsHistoryViewEvent?) {
        when (event) {
            is UserFlightsHistoryViewDataEvent -> {
                // Data replaces the loading state: the spinner is hidden and the list is shown
                // before the new items are attached.
                binding.progressBar.hide()
                binding.flightsList.show()
                // Each data event builds a fresh adapter from the whole history list and attaches
                // it, so the list is replaced rather than updated in place.
                FlightsHistoryAdapter(
                    items = event.data.history,
                    listener = object : ListItemBinder<FlightsStatsViewData> {
                        override fun bind(data: FlightsStatsViewData) {
                            // Opens full details for the tapped entry and marks them as reached
                            // from history; the id comes from the entry's flight data.
                            findNavController().navigateToDirectionsSafely(
                                FlightsHistoryListFragmentDirections.actionToFlightDetails(
                                    flightId = data.flightData.id,
                                    isFromHistory = true,
                                    isFull = true
                                )
                            )
                        }
                    }
                ).also { binding.flightsList.adapter = it }
            }
            // A loading event hides the list until the next data event shows it again.
            LoadingEvent -> {
                binding.progressBar.show()
                binding.flightsList.hide()
            }
            // A null value from the live data leaves the screen unchanged.
            null -> Unit
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // onHistoryChanged never touches a stale binding.
        viewModel.liveData.observe(viewLifecycleOwner, ::onHistoryChanged)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the details screen refreshes the history.
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }
}
