/*
 * Drives the flight search screen by turning each SearchState from SearchFlightViewModel into a
 * behavior object that renders it into the one shared binding. The state LiveData is observed once
 * the activity is created. onStateChanged picks the matching apply method, which builds a new
 * behavior and stores it in behavior. Typed query text is then forwarded to that current behavior.
 * Header, empty-text and subtitle clicks move the view model between steps and rewrite the query,
 * the scan icon defers navigation to the barcode scanner, and the keyboard is hidden whenever the
 * fragment pauses or loses its view.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.ui.fragments.base.DoubleBackExitFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.AirportSearchBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.AirportSearchBehavior2
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.FlightInfoBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.FlightNumberSearchBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.HistorySearchBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.RouteResultBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.RouteSearchBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.SearchEmptyBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.SearchFlightBehavior
import com.brivirel.flight.tracker.ui.fragments.search.flight.behavior.SearchResultsBehavior2
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateLoadingState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationDateState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchAirportDestinationState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchByQueryState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateFinalState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateLoadingState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberDateState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchFlightNumberState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.StartState
import com.brivirel.flight.tracker.util.Dimens
import com.brivirel.flight.tracker.util.navigateToBarcodeScanner
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.view.hideKeyboard
import com.brivirel.flight.tracker.util.view.showKeyboard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Search screen that maps each SearchState from the view model to a behavior object driving
 * the shared binding. Subclasses may override onStateChanged and openFlight.
 */
open class SearchFlightFragment : DoubleBackExitFragment(R.layout.fragment_search_flight) {

    /**
     * Every behavior receives this same binding, so all of them write into one layout; it is
     * usable only while the fragment has a view.
     */
    protected val binding by viewBinding(FragmentSearchFlightBinding::bind)
    /**
     * Scoped to this fragment through Koin; its state LiveData is the only input that replaces
     * behavior.
     */
    protected val viewModel by viewModel<SearchFlightViewModel>()
    /**
     * Activity-scoped through Koin, so values written here, such as dialogState, reach observers
     * outside this fragment.
     */
    protected val mainViewModel by sharedViewModel<MainViewModel>()

    // Behavior created for the latest search state; receives query text changes
    protected var behavior: SearchFlightBehavior? = null
        /**
         * Only the apply methods below replace it; subclasses can read it but not assign it.
         */
        private set

    /**
     * Read from the default configuration on every access with no caching, so a changed preference
     * shows on the next read.
     */
    val isAutomaticSaveEnabled: Boolean
        get() = AppConfiguration.getDefault().appPreferencesData.automaticFlightSave

    private fun setupSearchView() {
        binding.searchView.apply {
            // A non-iconified SearchView stays expanded, so the field can take text as soon as the
            // keyboard appears.
            setIconifiedByDefault(false)
            isFocusable = true
            this.showKeyboard()
            setOnQueryTextListener(QueryTextListener())
        }
    }

    private fun setupClickListeners() {
        // The outline is taken from the background's bounds, while clipToOutline false keeps the
        // rounded shape for outline drawing without clipping the content.
        binding.headerText.outlineProvider = RoundedOutlineProvider()
        binding.headerText.clipToOutline = false
        binding.emptyText.outlineProvider = RoundedOutlineProvider()
        binding.emptyText.clipToOutline = false
        binding.headerText.setOnClickListener { onHeaderClick(it) }
        binding.emptyText.setOnClickListener { onArrivalClick(it) }
        binding.subtitle.setOnClickListener { onClearClick(it) }
        binding.emptyIcon.setOnClickListener { onScanClick(it) }
    }

    /**
     * reset runs before setQuery. setQuery with submit false fires onQueryTextChange but not
     * onQueryTextSubmit, so the header text goes to whatever behavior is current at that moment.
     */
    private fun onHeaderClick(view: View) {
        focusSearchView()
        viewModel.reset()
        binding.searchView.setQuery(binding.headerText.text, false)
    }

    /**
     * Steps the view model back one stage, then refills the query with the text shown in
     * emptyText.
     */
    private fun onArrivalClick(view: View) {
        focusSearchView()
        viewModel.goBack()
        binding.searchView.setQuery(binding.emptyText.text, false)
    }

    /**
     * Unlike the other handlers this one does not focus the field. The emptied query still reaches
     * the current behavior through onQueryTextChange.
     */
    private fun onClearClick(view: View) {
        viewModel.backToDateStep()
        binding.searchView.setQuery("", false)
    }

    private fun onScanClick(view: View) {
        openScanner()
    }

    private fun setupViews() {
        setupSearchView()
        setupClickListeners()
    }

    private fun navigateToScannerIfResumed() {
        // The runnable from openScanner can run after the fragment has left the resumed state;
        // navigation is then skipped instead of attempted.
        if (isResumed) {
            findNavController().navigateToBarcodeScanner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * onActivityCreated runs after onViewCreated, so requireView and binding are valid when the
     * first state arrives. viewLifecycleOwner stops delivery once the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
    }

    fun navigateBack() {
        // Sends Unit as a signal on the shared dialogState; its activity-side observers decide
        // what follows.
        mainViewModel.dialogState.value = Unit
    }

    /**
     * Open so subclasses can change what picking a flight does; by default it navigates to the
     * details destination with only the flight id.
     */
    open fun openFlight(flight: FlightData) {
        findNavController().navigateToDirectionsSafely(
            SearchFlightNavDirections.toFlightDetails(
                flight.id
            )
        )
    }

    private fun applyAirportDestinationState(state: SearchAirportDestinationState) {
        // Each apply method builds a fresh behavior over the same view, fragment, view model and
        // binding. The previous one is dropped, so only the newest receives query changes.
        behavior = AirportSearchBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { bindAirportState(state) }
    }

    private fun applyStartState(state: StartState) {
        behavior = HistorySearchBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { showHistory(state) }
    }

    private fun applyQueryState(state: SearchByQueryState) {
        behavior = FlightNumberSearchBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { bindFlightNumberState(state) }

    }

    private fun applyFlightNumberState(state: SearchFlightNumberState) {
        behavior = SearchResultsBehavior2(
            requireView(), this,
            viewModel, binding
        ).apply { showSearchResults(state) }
    }

    private fun applyFlightNumberDateState(state: SearchFlightNumberDateState) {
        behavior = AirportSearchBehavior2(
            requireView(), this,
            viewModel, binding
        ).apply { showFlightNumberDate(state) }
    }

    private fun applyRouteState(state: SearchAirportDestinationDateState) {
        behavior = RouteSearchBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { bindRouteState(state) }
    }

    private fun applyRouteResultState(state: SearchAirportDestinationDateFinalState) {
        behavior = RouteResultBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { bindRouteResultState(state) }
    }

    private fun applyFlightState(state: SearchFlightNumberDateFinalState) {
        behavior = FlightInfoBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { showFlightInfo(state) }
    }

    private fun applyRouteLoadingState(state: SearchAirportDestinationDateLoadingState) {
        // Both loading states share SearchEmptyBehavior and differ only in which applyState
        // argument type is passed.
        behavior = SearchEmptyBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { applyState(state) }
    }

    private fun applyFlightNumberLoadingState(state: SearchFlightNumberDateLoadingState) {
        behavior = SearchEmptyBehavior(
            requireView(), this,
            viewModel, binding
        ).apply { applyState(state) }
    }

    private fun focusSearchView() {
        binding.searchView.apply {
            requestFocus()
            this.showKeyboard()
        }
    }

    protected open fun onStateChanged(state: SearchState) {
        // Branches are tested in order and the first matching type wins. Because this when is a
        // statement, a state matching no branch leaves the previous behavior in place.
        when (state) {
            is StartState -> applyStartState(state)
            is SearchByQueryState -> applyQueryState(state)
            is SearchFlightNumberState -> applyFlightNumberState(state)
            is SearchAirportDestinationState -> applyAirportDestinationState(state)
            is SearchFlightNumberDateState -> applyFlightNumberDateState(state)
            is SearchAirportDestinationDateState -> applyRouteState(state)
            is SearchAirportDestinationDateFinalState -> applyRouteResultState(state)
            is SearchFlightNumberDateFinalState -> applyFlightState(state)
            is SearchAirportDestinationDateLoadingState -> applyRouteLoadingState(state)
            is SearchFlightNumberDateLoadingState -> applyFlightNumberLoadingState(state)
        }
    }

    fun openScanner() {
        // The keyboard is hidden first. Posting defers navigation to a later pass of the main
        // thread's message queue, and the resumed check is made then.
        binding.searchView.hideKeyboard()
        requireView().post { navigateToScannerIfResumed() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the scanner or flight details, so history
        // reflects anything saved meanwhile.
        viewModel.updateHistory()
    }

    override fun onPause() {
        // Hidden before super.onPause while the binding and window are still in place.
        binding.searchView.hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the binding still refers to a live view.
        binding.searchView.hideKeyboard()
        super.onDestroyView()
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {

        override fun onQueryTextChange(newText: String): Boolean {
            // Before the first state arrives behavior is null and typed text is ignored. Returning
            // false leaves SearchView's default handling active.
            behavior?.onQueryChanged(newText)
            return false
        }

        /**
         * Returning false hands submit to SearchView's default handling; no search is started
         * here.
         */
        override fun onQueryTextSubmit(query: String?): Boolean = false
    }


    private class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rounded rectangle uses a copy of the background drawable's bounds, with a 16 dp
            // corner radius converted to pixels.
            outline.setRoundRect(view.background.copyBounds(), Dimens.dpToPx(16).toFloat())
        }
    }

    private companion object

}
