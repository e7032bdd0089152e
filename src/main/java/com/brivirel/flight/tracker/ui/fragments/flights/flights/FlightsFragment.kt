/*
 * Shows an airport's departures or arrivals grouped by hour, with a strip of hour tabs kept in
 * step with the flight list. Each value of the view model's flightsLiveData goes through
 * onFlightsChanged, which switches between the loading, empty and content views and rebuilds the
 * list sections and tabs. Picking a tab smooth-scrolls the list to that hour's section, and
 * scrolling the list selects the tab of the first visible section. The flags scrollFlag and
 * programmaticScroll keep these two directions from setting each other off. Tapping a flight opens
 * its details screen.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.flights

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.databinding.FragmentFlightsBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.flights.flights.list.FlightsSectionAdapter
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.FlightsViewModel
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsContentEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsEmptyEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsLoadingEvent
import com.brivirel.flight.tracker.ui.fragments.flights.flights.model.data.FlightsViewEvent
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.date.formatTimeWithPatterns
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.google.android.material.tabs.TabLayout
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FlightsFragment : BaseToolbarFragment(LayoutIds.fragment_flights) {

    private val binding by viewBinding(FragmentFlightsBinding::bind)
    private val viewModel by viewModel<FlightsViewModel> {
        createViewModelParams()
    }

    private val navArgs by navArgs<FlightsFragmentArgs>()
    /**
     * Lazy and held by the fragment, not the view, so the same adapter and its sections outlive a
     * destroyed and recreated view.
     */
    private val sectionAdapter by lazy { createSectionAdapter() }
    private val scroller by lazy { createScroller() }

    private val flightClickListener = FlightClickListener()
    private val tabListener = TabSelectionListener()
    private val scrollListener = ScrollListener()

    /**
     * Last tab acted on; handleTabSelection compares tags against it so the same hour is not
     * handled twice.
     */
    private var selectedTab: TabLayout.Tab? = null
    /**
     * Null until the first scroll-state change, true while a tab-started smooth scroll runs past
     * the first section, and false otherwise; onScrolled syncs tabs only when it is false.
     */
    private var scrollFlag: Boolean? = null
    /**
     * Set just before a tab is selected from list scrolling, so handleTabSelection does not start
     * a scroll back to that section.
     */
    private var programmaticScroll: Boolean = false

    private fun createSectionAdapter() = SectionedRecyclerViewAdapter()

    private fun createScroller() = HourScroller()

    /**
     * The airport code and the departures flag are passed as positional parameters when the view
     * model is created.
     */
    private fun createViewModelParams() = parametersOf(navArgs.airportIcao, navArgs.departures)

    private fun setupList() {
        binding.flightsList.adapter = sectionAdapter
        binding.flightsList.addOnScrollListener(scrollListener)
    }

    /**
     * Redraws content the LiveData already holds when the view is recreated, without the
     * default-hour jump. Tabs are filled before the listener is attached, so adding them does not
     * trigger handleTabSelection.
     */
    private fun showFlightsState() {
        if (viewModel.flightsLiveData.value is FlightsContentEvent) {
            val event = viewModel.flightsLiveData.value as FlightsContentEvent
            if (event.flightsInfoList.isNotEmpty()) {
                binding.flightsList.show()
                binding.noResultsText.hide()
                binding.hoursTabs.show()
                binding.progressBarContent.hide()
                populateTabs(event, false)
            }
        }
        binding.hoursTabs.addOnTabSelectedListener(tabListener)
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar)
        binding.toolbar.title =
            if (navArgs.departures) getText(StringIds.departures) else getText(StringIds.arrivals)
    }

    /**
     * Each branch sets all four views, so only one of spinner, no-results text or list with tabs
     * is ever visible.
     */
    private fun onFlightsChanged(event: FlightsViewEvent) {
        when (event) {
            is FlightsContentEvent -> {
                binding.progressBarContent.hide()
                if (event.flightsInfoList.isEmpty()) {
                    binding.flightsList.hide()
                    binding.noResultsText.show()
                    binding.hoursTabs.hide()
                } else {
                    binding.flightsList.show()
                    binding.noResultsText.hide()
                    binding.hoursTabs.show()
                    showFlights(event)
                }
            }
            is FlightsLoadingEvent -> {
                binding.hoursTabs.hide()
                binding.noResultsText.hide()
                binding.progressBarContent.show()
                binding.flightsList.hide()
            }
            is FlightsEmptyEvent -> {
                binding.hoursTabs.hide()
                binding.noResultsText.show()
                binding.progressBarContent.hide()
                binding.flightsList.hide()
            }
        }
    }

    /**
     * Sections hold only hours that have flights, while tabs are made for every hour.
     */
    private fun showFlights(flightsInfo: FlightsContentEvent) {
        populateSections(flightsInfo)
        populateTabs(flightsInfo, true)
    }

    /**
     * Tab indices follow the full hour list, but sections exist only for non-empty hours. The
     * tab's date is therefore looked up in the filtered list to get the section index. For
     * example, with hours [8 empty, 9, 10] the 10 tab maps to section 1.
     */
    private fun handleTabSelection(tab: TabLayout.Tab) {
        if (tab.tag != selectedTab?.tag) {
            selectedTab = tab
            val flightInfo = viewModel.flightsLiveData.value
            if (flightInfo is FlightsContentEvent && !programmaticScroll) {
                val position =
                    flightInfo.flightsInfoList
                        .filter { item -> item.flightsData.isNotEmpty() }
                        .indexOfFirst { it.date == tab.tag }
                if (position != -1) {
                    val section = sectionAdapter.getCopyOfSectionsMap().values.elementAt(position)
                    // Targets the section's header position, and HourScroller snaps it to the top
                    // of the list.
                    scroller.targetPosition = sectionAdapter.getAdapterForSection(section).getSectionPosition()
                    binding.flightsList.layoutManager?.startSmoothScroll(scroller)
                    // Keeps onScrolled from flipping tabs through the sections passed on the way.
                    // A scroll to the first section leaves syncing on.
                    scrollFlag = position != 0
                }
            }
        }
        // Clear the flag set when the tab was selected from list scrolling
        programmaticScroll = false
    }

    /**
     * The listener is one-shot and runs after the next layout of the root view, once the newly
     * added tabs exist. It is skipped if the fragment is no longer resumed or the data is not
     * content.
     */
    private fun scrollToDefaultHour() {
        requireView().addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    val flightInfo = viewModel.flightsLiveData.value
                    if (!isResumed || flightInfo !is FlightsContentEvent) return
                    var defaultHourIndex =
                        flightInfo.flightsInfoList.indexOfFirst { it.isDefaultHour }
                    if (defaultHourIndex != -1) {
                        if (!selectHourTab(flightInfo, defaultHourIndex)) {
                            selectAvailableHourAfter(flightInfo, defaultHourIndex)
                        }
                    }
                }
            }
        )
    }

    /**
     * Tab index equals list index because populateTabs adds one tab per hour. It returns false
     * when the default hour has no flights.
     */
    private fun selectHourTab(flightInfo: FlightsContentEvent, defaultHourIndex: Int): Boolean {
        return if (flightInfo.flightsInfoList[defaultHourIndex].flightsData.isNotEmpty()) {
            val selectedTab = binding.hoursTabs.getTabAt(defaultHourIndex)
            binding.hoursTabs.selectTab(selectedTab)
            true
        } else {
            false
        }
    }

    /**
     * Prefers the nearest earlier hour with flights. Example: default index 3 is empty and index 1
     * has flights, so indexOfLast over subList(0, 3) gives 1. If no earlier hour has flights, it
     * searches from the default onward, and the local index is shifted back by adding
     * defaultHourIndex.
     */
    private fun selectAvailableHourAfter(flightInfo: FlightsContentEvent, defaultHourIndex: Int) {
        val lastAvailableHourIndex =
            flightInfo.flightsInfoList
                .subList(0, defaultHourIndex)
                .indexOfLast { it.flightsData.isNotEmpty() }
        if (lastAvailableHourIndex != -1) {
            // if previous non-empty hour exists - select it
            val selectedTab = binding.hoursTabs.getTabAt(lastAvailableHourIndex)
            binding.hoursTabs.selectTab(selectedTab)
        } else {
            // if there is no previous non-empty hour - select first non-empty next hour
            var first =
                flightInfo.flightsInfoList.subList(defaultHourIndex, flightInfo.flightsInfoList.size)
                    .indexOfFirst { it.flightsData.isNotEmpty() }
            binding.hoursTabs.selectTab(binding.hoursTabs.getTabAt(first + defaultHourIndex))
        }
    }

    /**
     * Removes all sections before adding new ones, so a new event replaces the list rather than
     * appending to it.
     */
    private fun populateSections(flightInfo: FlightsContentEvent) {
        sectionAdapter.removeAllSections()
        for (item in flightInfo.flightsInfoList) {
            if (item.flightsData.isNotEmpty()) {
                sectionAdapter.addSection(FlightsSectionAdapter(item, navArgs.departures, flightClickListener))
            }
        }
    }

    /**
     * canTriggerHourCheck is true only for fresh data from the observer, so redrawing cached state
     * does not move the user's position.
     */
    private fun populateTabs(flightInfo: FlightsContentEvent, canTriggerHourCheck: Boolean) {
        binding.hoursTabs.removeAllTabs()
        val inflater = LayoutInflater.from(requireContext())
        for (item in flightInfo.flightsInfoList) {
            val tab = binding.hoursTabs.newTab()
            val tabView =
                inflater.inflate(LayoutIds.item_hour_tab, binding.hoursTabs, false) as TextView
            tabView.text = item.date.formatTimeWithPatterns(
                requireContext(),
                "h a", "k"
            )
            tab.customView = tabView
            // The hour's date is the key that links a tab to its list item and section in both
            // scrolling directions.
            tab.tag = item.date

            binding.hoursTabs.addTab(tab)
            // Hours without flights still get a tab, but both the custom view and its parent tab
            // view are disabled.
            if (item.flightsData.isEmpty()) {
                tab.customView?.isEnabled = false
                (tab.customView?.parent as? View)?.isEnabled = false
            }
        }
        if (canTriggerHourCheck) scrollToDefaultHour()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        viewModel.flightsLiveData.observe(viewLifecycleOwner, this::onFlightsChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollFlag = false
        // The listener objects belong to the fragment and would otherwise stay attached to views
        // being destroyed.
        binding.flightsList.removeOnScrollListener(scrollListener)
        binding.hoursTabs.removeOnTabSelectedListener(tabListener)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        showFlightsState()
        setupList()
        // All three views are at least the full screen height, taken from the system display
        // metrics in pixels.
        binding.noResultsText.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.progressBarContent.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.flightsList.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * The section adapters call bind with the tapped flight item.
     */
    private inner class FlightClickListener : ListItemBinder<FlightItem> {

        override fun bind(data: FlightItem) {
            onFlightClick(data)
        }

        private fun onFlightClick(data: FlightItem) {
            val directions = FlightsFragmentDirections.toFlightDetails(data.flightData.flight.id)
            findNavController().navigateToDirectionsSafely(directions)
        }
    }

    private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) = handleTabSelection(tab)

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) = handleTabSelection(tab)
    }

    /**
     * SNAP_TO_START puts the target section header at the top of the list instead of scrolling it
     * just into view.
     */
    private inner class HourScroller : LinearSmoothScroller(requireContext()) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The first state change, or any stop, turns tab syncing back on after a tab-started
            // scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || scrollFlag == null) {
                scrollFlag = false
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                programmaticScroll = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The first visible adapter position is mapped to its section, and the tab with the
            // same date is found in the full hour list.
            if (scrollFlag == false) {
                val flightInfo = viewModel.flightsLiveData.value
                if (flightInfo is FlightsContentEvent) {
                    val firstVisibleItem: Int =
                        (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.findFirstVisibleItemPosition() ?: return
                    val section =
                        sectionAdapter.getSectionForPosition(firstVisibleItem) as FlightsSectionAdapter
                    // selectTab calls handleTabSelection synchronously, and that call clears this
                    // flag again once it has skipped the scroll.
                    programmaticScroll = true
                    binding.hoursTabs.selectTab(
                        binding.hoursTabs.getTabAt(
                            flightInfo.flightsInfoList.indexOfFirst {
                                it.date == section.data.date
                            }
                        )
                    )
                }
            }
        }
    }

}
