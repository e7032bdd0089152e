/*
 * Shows the user's saved flights in a pull-to-refresh list, driven by two LiveData streams from
 * the view model: flight events and connectivity state. A data event rebuilds the toolbar menu,
 * toggles the empty view and replaces the adapter items with one swipeable row per flight. It adds
 * an all-arrivals row when there is history and internet, then scrolls to a target flight taken
 * from the navigation arguments. A Clear event shows the refresh spinner until the next data
 * event, and clearFlights is called on every resume and on pull-to-refresh. Non-premium users also
 * get a scrollable header row, and deleting a row offers an undo snackbar.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.favorite

import android.animation.Animator
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.MenuIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.databinding.FragmentMyFlightsBinding
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.fragments.base.DoubleBackExitFragment
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.list.AllArrivalFlightsItem
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.list.FavoriteFlightItem
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.list.FavoriteFlightItem2
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.MyFlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.FullFlightInfo
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.MyFlightsViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.MyFlightsViewEvent
import com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data.ViewDataEvent
import com.brivirel.flight.tracker.util.FirstStartHandler
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.navigateToNotificationSettings
import com.brivirel.flight.tracker.util.openCustomTab
import com.brivirel.flight.tracker.util.ui.bindConnectivityView
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyFlightsFragment : DoubleBackExitFragment(LayoutIds.fragmentMyFlights) {

    private companion object

    private val viewModel: MyFlightsViewModel by viewModel()
    private val analytics: FirstStartHandler by inject()
    private val prefs: AppStatePreferences by inject()

    /**
     * One listener instance is shared by every FavoriteFlightItem row and forwards its clicks to
     * navigation or the view model.
     */
    private val listener = FlightItemListener()
    /**
     * The adapter belongs to the fragment, not the view, so it outlives view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList()).apply {
        setNotifyMoveOfFilteredItems(true)
        setAnimateChangesWithDiffUtil(true)
    }
    /**
     * Rows are keyed by flight id (see closeLayout in showFlights), and opening one row's swipe
     * menu closes any other open row.
     */
    private val swipeHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    private val binding by viewBinding(FragmentMyFlightsBinding::bind)

    private val navArgs: MyFlightsFragmentArgs by navArgs()

    /**
     * Holds the flight to scroll to once it appears in the list; it is cleared only after a
     * successful scroll, so later updates don't scroll again.
     */
    private var pendingFlightId: String? = null
    /**
     * One-shot flag, consumed in onViewCreated, so the target-flight snackbar is shown once per
     * fragment instance.
     */
    private var shouldShowUndoSnackbar: Boolean = false
    private var currentAnimator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only on first creation, so a restored fragment doesn't repeat the
        // navigation or the snackbar. Example: targetFlightId "X" with isFromDeepling false gives
        // pendingFlightId "X" and a snackbar; with isFromDeepling true there is no snackbar and
        // the details screen for "X" opens at once.
        if (savedInstanceState == null) {
            pendingFlightId = navArgs.targetFlightId
            shouldShowUndoSnackbar = pendingFlightId != null && !navArgs.isFromDeepling
            if (navArgs.isFromDeepling) {
                val action = MyFlightsFragmentDirections.navigateMyFlightsToFlightDetails(pendingFlightId)
                findNavController().navigateToDirectionsSafely(action)
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter so it no longer references the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analytics.handleFirstStart(this)
        analytics.release()
        // Requesting fresh data on every resume means the list reloads whenever the screen returns
        // to the foreground.
        viewModel.clearFlights()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()

        // Both observers are tied to the view lifecycle, so they stop with onDestroyView and are
        // registered again with the next view.
        viewModel.combinedData.observe(viewLifecycleOwner, ::onFlightsEventUpdated)
        viewModel.connectivityData.observe(viewLifecycleOwner, ::onConnectivityStateChanged)

        // The flag is reset before showing, so a later view recreation within the same instance
        // doesn't show the snackbar again.
        if (shouldShowUndoSnackbar) {
            shouldShowUndoSnackbar = false
            showUndoSnackbar()
        }
    }

    /**
     * The index found in the flights list is used directly as the adapter position. Example:
     * flights [A, B, C] with pending B gives index 1; with at least 2 adapter items it scrolls to
     * 1 and clears the pending id. If B is absent, the id is kept for the next event.
     */
    private fun scrollToPendingFlight(flights: List<FullFlightInfo>) {
        pendingFlightId?.let { flightId ->
            val pendingIndex = flights
                .indexOfFirst { it.flightData.id == flightId }
                .takeIf { index -> index != -1 && adapter.itemCount > index }
            pendingIndex?.let { index ->
                pendingFlightId = null
                adapter.smoothScrollToPosition(index)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = requireContext().getText(StringRes2.myFlightsTitle)
    }

    private fun setupList() {
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeResources(TrackerStrings.accentColor)
        binding.swipeRefreshLayout.setOnRefreshListener { refreshFlights() }
    }

    private fun refreshFlights() {
        viewModel.clearFlights()
    }

    private fun navigateUp() {
        findNavController().navigateToNotificationSettings()
    }

    /**
     * Any state other than a ConnectedState with internet, including null, counts as offline here.
     * The all-arrivals row is removed only if the current data has history, and it comes back only
     * when showFlights runs again while connected.
     */
    private fun onConnectivityStateChanged(networkState: NetworkState?) {
        networkState?.let { bindConnectivityView(it, binding.offlineModeDescription) }
        if ((networkState as? ConnectedState)?.hasInternet != true) {
            val data = viewModel.combinedData.value as? MyFlightsViewDataEvent
            if (data?.hasHistory == true) {
                val allArrivalsIndex = adapter.currentItems.indexOfFirst { it is AllArrivalFlightsItem }
                adapter.removeItem(allArrivalsIndex)
            }
        }
    }

    /**
     * Called for each data event and rebuilds the visible list from scratch; updateDataSet lets
     * the adapter apply the change to existing rows.
     */
    private fun showFlights(event: MyFlightsViewDataEvent) {
        updateToolbarMenu(event.flights.isNotEmpty())
        // The empty view appears only with no flights and no history, because history alone still
        // produces the all-arrivals row.
        if (event.flights.isEmpty() && !event.hasHistory) {
            binding.includedBinding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.includedBinding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // Closes any swiped-open row before rebuilding, so the new rows start closed.
        event.flights.forEach { swipeHelper.closeLayout(it.flightData.id) }

        val items = mutableListOf<AbstractFlexibleItem<*>>()
        // For non-premium users with flights, the FavoriteFlightItem2(false) item is added only
        // when no target flight was passed and the adapter has no scrollable header.
        if (event.flights.isNotEmpty() && prefs.premium.not()) {
            // The header is added only if none exists yet, so repeated events don't stack headers.
            if (navArgs.targetFlightId == null && adapter.scrollableHeaders.isEmpty()) {
                adapter.addScrollableHeader(
                    FavoriteFlightItem2(false) {
                        navigateUp()
                    }
                )
            }
        } else {
            // Premium users, and users with no flights, have no header, so any existing one is
            // removed.
            adapter.removeAllScrollableHeaders()
        }

        event.flights.forEach { items.add(FavoriteFlightItem(swipeHelper, it, listener)) }

        // The all-arrivals row needs both history and a connected state with internet. It is told
        // whether the flight list is empty, and its click opens the add-flight screen.
        if (event.hasHistory && (viewModel.connectivityData.value as? ConnectedState)?.hasInternet == true) {
            items.add(AllArrivalFlightsItem(event.flights.isEmpty()) { onAddFlightFromEmpty() })
        }
        // Scrolling runs after the data set is replaced, because scrollToPendingFlight checks the
        // adapter's updated item count.
        adapter.updateDataSet(items, false)

        scrollToPendingFlight(event.flights)
    }

    private fun onAddFlightFromEmpty() {
        val action = MyFlightsFragmentDirections.navigateMyFlightsToAddFlight()
        findNavController().navigateToDirectionsSafely(action)
    }

    /**
     * Null and any other event types are ignored.
     */
    private fun onFlightsEventUpdated(event: MyFlightsViewEvent?) {
        when (event) {
            is MyFlightsViewDataEvent -> {
                binding.swipeRefreshLayout.isRefreshing = false
                showFlights(event)
            }

            ViewDataEvent.Clear -> {
                // While clearing, the list is shown with the spinner rather than the empty view,
                // so the empty view doesn't flash before data arrives.
                binding.swipeRefreshLayout.isRefreshing = true
                binding.includedBinding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }

    private fun showUndoSnackbar() {
        val snackbar = Snackbar.make(binding.coordinatorLayout, StringRes2.targetFlightSnackbarText, Snackbar.LENGTH_SHORT)
        // Premium and non-premium users get different action text and color; the action goes to
        // notification settings in both cases.
        val (text, color) = if (prefs.premium) {
            StringRes2.targetFlightPremiumAction to TrackerStrings.accentColor
        } else {
            StringRes2.targetFlightAction to TrackerStrings.targetFlightActionColor
        }
        snackbar.setAction(text, ::onUndoClicked)
        snackbar.setActionTextColor(resources.getColor(color))
        // Only non-premium users get FavoriteFlightItem2(true) once the snackbar is dismissed, and
        // only if the adapter still has no scrollable header.
        if (prefs.premium.not()) {
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // The header is added only if showFlights hasn't already added one by the time
                    // the snackbar is dismissed.
                    if (adapter.scrollableHeaders.isEmpty()) {
                        adapter.addScrollableHeader(
                            FavoriteFlightItem2(true) {
                                navigateUp()
                            }
                        )
                    }
                }
            })
        }
        snackbar.show()
        // Deferred with post so the caps change runs after show() has been queued.
        snackbar.view.post {
            // Disable all caps.
            disableAllCaps(snackbar)
        }
    }

    private fun onUndoClicked(view: View) {
        navigateUp()
    }

    private fun disableAllCaps(snackbar: Snackbar) {
        // Both lookups use safe calls, so a missing text or action view is skipped.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.isAllCaps = false
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)?.isAllCaps = false
    }

    private fun showRemoveAllSnackbar() {
        val snackbar = Snackbar.make(binding.coordinatorLayout, StringRes2.flightRemovedSnackbarText, Snackbar.LENGTH_SHORT)
        // The action restores removed flights through undoRemove in the view model.
        snackbar.setAction(StringRes2.undoRemoveAction, ::onRemoveAllClicked)
        snackbar.show()
    }

    private fun onRemoveAllClicked(view: View) {
        viewModel.undoRemove()
    }

    private fun updateToolbarMenu(hasFlights: Boolean) {
        // The menu is cleared first so items don't pile up, because this runs on every data event.
        // Non-premium users with flights get the full menu and everyone else gets the done menu.
        binding.toolbar.menu.clear()
        if (!prefs.premium && hasFlights) {
            binding.toolbar.inflateMenu(MenuIds.myFlightsMenu)
        } else {
            binding.toolbar.inflateMenu(MenuIds.myFlightsDoneMenu)
        }
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClicked)
    }

    /**
     * Returns true only for the two handled ids, so other menu items keep their default handling.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.menuFlightList -> {
                val action = MyFlightsFragmentDirections.navigateMyFlightsToFlightList()
                findNavController().navigateToDirectionsSafely(action)
                true
            }

            ResourceIds.menuComplete -> {
                navigateUp()
                true
            }

            else -> false
        }
    }

    /**
     * An inner class so the callbacks can reach the fragment's view model, context and navigation.
     */
    private inner class FlightItemListener : FavoriteFlightItem.FlightItemListener {
        /**
         * Opens the given check-in URL in a custom tab.
         */
        override fun onCheckInClicked(flight: FullFlightInfo, url: String) {
            requireContext().openCustomTab(url)
        }

        /**
         * This callback opens the flight's details.
         */
        override fun onFlightClick(flight: FullFlightInfo) {
            val action = MyFlightsFragmentDirections.navigateMyFlightsToFlightDetails(flight.flightData.id)
            findNavController().navigateToDirectionsSafely(action)
        }

        /**
         * The removal is sent to the view model first, then a snackbar offers undo through
         * undoRemove.
         */
        override fun onDeleteClicked(flight: FullFlightInfo) {
            viewModel.removeFlight(flight)
            showRemoveAllSnackbar()
        }
    }
}
