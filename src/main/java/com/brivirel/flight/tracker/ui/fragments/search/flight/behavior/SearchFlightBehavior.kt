/*
 * Base for the search screen's behaviors, where each one reacts to query text and lays out the
 * shared fragment binding for one state. It owns a sectioned adapter and an airport adapter, which
 * subclasses empty through resetAdapters. applyState sets the layout shared by the states, and
 * subclasses call it first and then adjust the layout.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import androidx.core.view.isVisible
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchState
import com.brivirel.flight.tracker.ui.fragments.search.list.AirportListAdapter
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

abstract class SearchFlightBehavior(
    private val containerView: View,
    protected val fragment: SearchFlightFragment,
    protected val viewModel: SearchFlightViewModel,
    protected open val binding: FragmentSearchFlightBinding
) {

    /**
     * Only read through isAirportVisible, which subclasses may override to report something else.
     */
    private var airportVisible = false

    protected val sectionedAdapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()

    /**
     * Picking an airport selects it as the origin and then clears the query text without
     * submitting it.
     */
    val airportAdapter: AirportListAdapter = AirportListAdapter(object : ListItemBinder<Airport> {
        override fun bind(data: Airport) {
            viewModel.selectOriginAirport(data)
            binding.searchView.setQuery("", false)
        }
    })

    abstract fun onQueryChanged(newText: String)

    protected open fun isAirportVisible(): Boolean = airportVisible

    /**
     * The date picker is always hidden and the guideline is reset to the middle (0.5). Callers
     * that need another split set it again after this call.
     */
    open fun applyState(state: SearchState) {
        with(binding) {
            btnGoToAirport.isVisible = isAirportVisible()
            viewDatePicker.isVisible = false
            firstKeyword.isVisible = true
            guideline.setGuidelinePercent(0.5f)
            // Retry from the empty-results view steps back to the dates, then clears the query with
            // submit set to true.
            noResultView.refreshSearchLister = {
                viewModel.backToDateStep()
                searchView.setQuery("", true)
            }
        }
    }

    /**
     * Both adapters are emptied together, so a state change never shows leftover sections or
     * airports.
     */
    protected fun resetAdapters() {
        sectionedAdapter.removeAllSections()
        airportAdapter.clear()
    }
}
