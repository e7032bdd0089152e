/*
 * Shows an airport search screen. Each change of the query text in the toolbar's search view is
 * passed to the view model. The view model's results LiveData is observed, and each event decides
 * whether the empty-results title or the results list is visible. The adapter holds the fragment
 * as its ListItemBinder, and bind navigates to the details of the given airport. Views are set up
 * in onViewCreated, while the observer is attached later in onActivityCreated and tied to the view
 * lifecycle.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.SearchResult
import com.brivirel.flight.tracker.databinding.FragmentSearchAirportBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.AirportSearchViewModel
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.ErrorState
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.IdleState
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.SearchAirportsViewEvent
import com.brivirel.flight.tracker.ui.fragments.search.airport.model.data.SuccessState
import com.brivirel.flight.tracker.ui.fragments.search.list.AirportListAdapter
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.showToast
import com.brivirel.flight.tracker.util.view.hideKeyboard
import com.brivirel.flight.tracker.util.view.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchAirportFragment :
    BaseToolbarFragment(LayoutIds.fragmentSearchAirport),
    ListItemBinder<Airport> {
    private val binding by viewBinding(FragmentSearchAirportBinding::bind)
    /**
     * Passing the fragment as owner scopes the view model to this fragment, so it is not shared
     * with the activity or with sibling fragments.
     */
    private val viewModel: AirportSearchViewModel by viewModel(ownerProducer = { this })

    /**
     * The adapter responsible for maintaining the list of airports.
     */
    private val searchListAdapter = AirportListAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()
    }

    override fun onPause() {
        // Hides the keyboard before the fragment leaves the foreground, so it does not stay open
        // over whatever screen comes next.
        binding.searchView.hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.searchView.hideKeyboard()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because the observer is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed, and no binding access happens after that.
        viewModel.results.observe(viewLifecycleOwner, ::onSearchEventChanged)
    }

    /**
     * Configures the list of search results.
     */
    private fun setupList() {
        binding.list.adapter = searchListAdapter
    }

    private fun setupSearchView() {
        // Ties the search view to the host activity's searchable configuration. getSearchableInfo
        // returns null when the activity declares none.
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        binding.searchView.isFocusable = true
        // Focus is requested and the keyboard opened right away, so the user can type as soon as
        // the screen appears.
        binding.searchView.requestFocusFromTouch()
        binding.searchView.showKeyboard()

        binding.searchView.setOnQueryTextListener(QueryTextListener())
    }

    private fun setupToolbar() {
        val navController = findNavController()

        val configuration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

        binding.toolbar.setupWithNavController(navController, configuration)
        // The search view is configured only after the toolbar is wired to the NavController.
        setupSearchView()
    }

    /**
     * Handles the search events.
     *
     * @param request The search events to handle.
     */
    private fun onSearchEventChanged(request: SearchAirportsViewEvent) {
        // Any event type not listed falls into the empty else branch and leaves the views
        // unchanged.
        when (request) {
            is IdleState -> {
                // In the idle state both the "no results" title and the list are hidden, so the
                // screen stays blank until a search produces an outcome.
                binding.title.isGone = true
                binding.list.isGone = true
            }
            is SuccessState -> showSearchResults(request.searchResult)
            is ErrorState -> requireContext().showToast(StringRes2.searchErrorDescription)
            else -> {}
        }
    }

    /**
     * Processes the search results.
     *
     * @param data The search results to process.
     */
    private fun showSearchResults(data: SearchResult) {
        // The adapter receives the current query text along with the airports. For example, an
        // empty airport list shows the title and hides the list, while three airports hide the
        // title and show the list.
        searchListAdapter.setAirports(data.airports, binding.searchView.query.toString())
        if (data.airports.isEmpty()) {
            binding.title.isVisible = true
            binding.list.isGone = true
        } else {
            binding.title.isGone = true
            binding.list.isVisible = true
        }
    }

    /**
     * Navigates to the airport details screen.
     * @param airport The airport to navigate to.
     */
    fun navigateToAirportDetails(airport: Airport) {
        // Only the airport's ICAO code is passed on, so the details screen works from that code
        // alone.
        val directions = SearchAirportFragmentDirections.toAirportDetails(airport.icao)
        val navController = findNavController()
        navController.navigateToDirectionsSafely(directions)
    }

    override fun bind(item: Airport) {
        navigateToAirportDetails(item)
    }

    private inner class QueryTextListener :
        SearchView.OnQueryTextListener {
        /**
         * Returning false leaves submit handling to the SearchView's default behaviour; searching
         * is driven by text changes instead.
         */
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String): Boolean {
            // A new search starts on every text change, including when the text is cleared to an
            // empty string.
            viewModel.search(newText)
            return false
        }
    }
}
