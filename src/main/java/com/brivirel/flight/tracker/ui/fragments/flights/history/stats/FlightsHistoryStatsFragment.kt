package com.brivirel.flight.tracker.ui.fragments.flights.history.stats

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentFlightsHistoryStatsBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.FlightsHistoryViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.FlightsStatsViewData
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.LoadingEvent
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.flights.history.model.data.UserFlightsHistoryViewEvent
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

// Flight Stats page
class FlightsHistoryStatsFragment : Fragment(R.layout.fragment_flights_history_stats) {
  private val binding by viewBinding(FragmentFlightsHistoryStatsBinding::bind)

  /**
   * Resolved through Koin and scoped to this fragment, so it survives configuration changes.
   */
  private val viewModel : FlightsHistoryViewModel by viewModel()
  private val preferences: AppPreferences by inject()

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Observing with viewLifecycleOwner stops updates once the view is destroyed. This runs after
    // onViewCreated, so the binding already exists.
    viewModel.liveData.observe(viewLifecycleOwner) {
      onHistoryChanged(it)
    }
  }

  override fun onResume() {
    super.onResume()
    // Reload the history each time the page is resumed
    viewModel.reload()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar()
  }

  // Connects the toolbar to the navigation graph
  private fun setupToolbar() {
    val navController = findNavController()
    // The graph's start destination is the only top-level one. The fallback returns false, so an
    // unhandled Up is left to the caller.
    val appBarConfiguration = AppBarConfiguration(navController.graph) { false }
    binding.toolbar.setupWithNavController(navController, appBarConfiguration)
  }

  private fun onHistoryChanged(history: UserFlightsHistoryViewEvent?) {
    when (history) {
      is UserFlightsHistoryViewDataEvent -> {
        // Hide progress bar. Show scrollable view with our views
        binding.progressBar.hide()
        binding.scrollContent.show()
        // Bind statistic data
        binding.statsView.bind(history.data.statisticData, preferences) {
          // Navigate to our stats Fragment
          findNavController().navigateToDirectionsSafely(FlightsHistoryStatsFragmentDirections.toStatsDetails())
        }
        // Bind "Popular" views
        binding.popularView.bind(history.data.statisticData.mostPopularViewData)
        // The card is hidden only here. A later non-empty load shows the card again before binding
        // the list.
        if (history.data.history.isEmpty()) {
          // Hide flights list view
          binding.flightsListCardView.hide()
        } else {
          // Show info about the flights
          binding.flightsListCardView.show()
          binding.flightsListView.bind(
            history.data.history,
            {
              // Navigate to the flights history
              findNavController().navigateToDirectionsSafely(FlightsHistoryStatsFragmentDirections.toFlightsHistory())
            },
            // Handles a click on a flight in the list
            object: ListItemBinder<FlightsStatsViewData> {
              override fun bind(data: FlightsStatsViewData) {
                data.apply {
                  // Open the details of the clicked flight
                  findNavController().navigateToDirectionsSafely(
                    FlightsHistoryStatsFragmentDirections.toFlightDetails(
                      flightData.id,
                      isFromHistory = true,
                      isFull = true
                    )
                  )
                }
              }
            }
          )
        }
      }
      LoadingEvent -> {
        // Show progress bar and hide all views with data
        binding.progressBar.show()
        // The spinner stays until the history data arrives.
        binding.scrollContent.hide()
      }
      // A null event keeps whatever views are currently shown.
      null -> {}
    }
  }
}
