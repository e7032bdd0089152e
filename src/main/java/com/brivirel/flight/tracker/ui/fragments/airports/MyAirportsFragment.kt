/*
 * Shows the user's favorite airports as a list, with a toolbar action that opens home, and per-row
 * actions that open airport details or remove the favorite. onViewCreated sets up the toolbar,
 * attaches the adapter and asks the view model to load. onActivityCreated then observes the
 * airports events to switch among the progress bar, the empty placeholder and the list. It also
 * collects connectivity state while the view is resumed. Removing a favorite goes through the
 * inner listener to the view model and then shows a snackbar.
 */
package com.brivirel.flight.tracker.ui.fragments.airports

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.databinding.FragmentMyAirportsBinding
import com.brivirel.flight.tracker.ui.fragments.airports.list.AirportListAdapter
import com.brivirel.flight.tracker.ui.fragments.airports.model.AirportViewModel
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.Loading
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.MyAirportsViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.MyAirportsViewEvent
import com.brivirel.flight.tracker.ui.fragments.base.DoubleBackExitFragment
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.bindConnectivityView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAirportsFragment : DoubleBackExitFragment(R.layout.fragment_my_airports) {

    private val viewModel by viewModel<AirportViewModel>()
    private val binding by viewBinding(FragmentMyAirportsBinding::bind)

    private var viewReady: Boolean = false

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it so
     * the adapter does not keep the old RecyclerView alive.
     */
    private val airportsAdapter = AirportListAdapter(AirportItemListener())

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = requireContext().getText(R.string.my_airports)
            inflateMenu(R.menu.toolbar_menu_my_airports_fragment)
            setOnMenuItemClickListener { item -> onToolbarMenuItemClicked(item) }
        }
    }

    /**
     * Consumes the click only for the add action; other item ids return false and are left
     * unhandled here.
     */
    private fun onToolbarMenuItemClicked(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_add) {
            findNavController().navigateToDirectionsSafely(MyAirportsFragmentDirections.toHome())
            true
        } else {
            false
        }
    }

    private fun showAirports(airports: List<AirportFavorite>) {
        with(binding) {
            // An empty list shows the placeholder instead of the list, for example after the last
            // favorite is removed; the empty list is still submitted so stale rows are cleared.
            if (airports.isEmpty()) {
                emptyContainer.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyContainer.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
        airportsAdapter.submitAirports(airports)
    }

    private fun onAirportsEventUpdated(event: MyAirportsViewEvent) {
        when (event) {
            is MyAirportsViewDataEvent -> {
                binding.progressBar.visibility = View.GONE
                showAirports(event.airports)
            }
            is Loading -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.emptyContainer.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun onConnectivityStateChanged(state: NetworkState?) {
        // A null state is ignored, and the banner keeps whatever it last showed.
        state?.let {
            bindConnectivityView(it, binding.offlineModeDescription)
        }
    }

    private fun showRetrySnackbar() {
        // Anchored to the coordinator layout, and shown for a short time.
        Snackbar.make(
            binding.coordinatorLayout,
            R.string.error_in_connecting_server,
            Snackbar.LENGTH_SHORT
        ).apply {
            setAction(R.string.retry) { viewModel.undo() }
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.recyclerView.adapter = airportsAdapter
        // Runs on every view creation, so returning from the back stack loads again.
        viewModel.loadAirports()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the view lifecycle, so the observer is removed when the view is destroyed and
        // never writes to a stale binding.
        viewModel.airports.observe(viewLifecycleOwner, ::onAirportsEventUpdated)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts on each resume and is cancelled on pause. The current state is
            // applied first so the banner is right before the flow emits.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onConnectivityStateChanged(viewModel.connectivityProvider.state)
                viewModel.connectivityProvider.distinctState.collect(::onConnectivityStateChanged)
            }
        }
    }

    override fun onDestroyView() {
        // Done before super so the binding is still valid.
        binding.recyclerView.adapter = null
        viewReady = false
        super.onDestroyView()
    }

    private inner class AirportItemListener : AirportListAdapter.Listener {
        override fun onAirportClick(airport: AirportFavorite) {
            // Passes the airport's ICAO code as the details screen argument.
            findNavController().navigateToDirectionsSafely(
                MyAirportsFragmentDirections
                    .toAirportDetails(airport.airport.icao)
            )
        }

        /**
         * Removing shows a snackbar whose Retry action restores the removed airport.
         */
        override fun onDeleteClicked(airport: AirportFavorite) {
            viewModel.unFavoriteAirport(airport)
            showRetrySnackbar()
        }
    }

    private companion object
}
