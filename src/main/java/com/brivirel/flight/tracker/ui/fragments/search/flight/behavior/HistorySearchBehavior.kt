/*
 * Runs the start state of the search screen, where typing filters the stored search history.
 * showHistory resets the shared layout to a text search box and then shows either the history list
 * or a search tip. The history list is served by a lazily created sectioned adapter owned by this
 * class, not by the base class's adapter. Picking a history entry or clearing history goes back to
 * the view model through two inner listeners, and the tip button asks the view model to search a
 * default airline.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.history.search.AirportHistoryItem
import com.brivirel.flight.tracker.history.search.FlightHistory
import com.brivirel.flight.tracker.history.search.SearchFlightBetweenAirportsHistoryData
import com.brivirel.flight.tracker.history.search.SearchHistoryItem
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.history.HistoryAdapter
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.StartState
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchTipsView
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.ui.showToast
import com.brivirel.flight.tracker.util.view.clearSearchFocus
import com.brivirel.flight.tracker.util.view.setSearchFocusable
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import kotlinx.coroutines.launch

class HistorySearchBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding
) : SearchFlightBehavior(view, fragment, viewModel, binding),
    SearchTipsView.OnTipSelectedListener {

    /**
     * Created on the first call that has history to show and reused by every later call.
     */
    private val historyAdapter by lazy { createSectionedAdapter() }

    override fun onTipSelected(tip: String) {
        // Launched in the fragment's lifecycle scope, so the work is cancelled with that
        // lifecycle. A true result hides the tip, and false shows an error toast instead.
        fragment.lifecycleScope.launch {
            if (viewModel.searchDefaultAirline()) {
                binding.searchTipView.hide()
            } else {
                val context = fragment.requireContext()
                context.showToast(R.string.search_default_airline_error)
            }
        }
    }

    override fun onQueryChanged(newText: String) {
        viewModel.filterHistory(newText)
    }

    fun showHistory(state: StartState) {
        // The base state shows firstKeyword and sets the guideline to 0.5. Both are overridden
        // below: the keyword is hidden and the guideline is set to 0.
        super.applyState(state)
        with(binding) {
            searchView.queryHint = fragment.getText(R.string.search_flight_hint)
            // Assigned only when it differs, for example after the flight-number state has
            // switched the field to numeric input.
            if (searchView.inputType != InputType.TYPE_CLASS_TEXT) {
                searchView.inputType = InputType.TYPE_CLASS_TEXT
            }
            shimmer.hide()
            shimmer.stopShimmer()
            searchView.setSearchFocusable(true)
            // Empties the base class's sectioned adapter and the airport adapter, so rows from an
            // earlier state do not stay in them.
            resetAdapters()
            noResultView.hide()
            firstKeyword.hide()
            secondKeyword.hide()
            searchView.show()
            searchView.clearSearchFocus()

            thirdKeyword.hide()
            scannerIcon.show()
            guideline.setGuidelinePercent(0f)

            // While initializing, neither the list nor the tip is shown, so the area stays empty
            // until a state arrives with isInitializing false.
            if (state.isInitializing) {
                list.hide()
                searchTipView.hide()
            } else {
                if (state.history.isNotEmpty()) {
                    searchTipView.hide()
                    list.show()
                    // The section is added before the adapter is attached to the list on the next
                    // step.
                    requireHistoryAdapter().addSection(
                        HistoryAdapter(
                            HistoryItemListener(),
                            ClearHistoryListener(),
                            state.history
                        )
                    )
                    list.adapter = requireHistoryAdapter()
                } else {
                    list.hide()
                    searchTipView.show()
                    searchTipView.setButtonBackground(R.color.search_tip_button)
                    // Registers this behavior so that a tap on the tip's button reaches
                    // onTipSelected.
                    searchTipView.listener = this@HistorySearchBehavior
                }
            }
        }
    }

    private fun requireHistoryAdapter(): SectionedRecyclerViewAdapter {
        return historyAdapter
    }

    private fun createSectionedAdapter(): SectionedRecyclerViewAdapter {
        return SectionedRecyclerViewAdapter()
    }

    private inner class ClearHistoryListener : HistoryAdapter.ClearListener {

        override fun onClear() {
            viewModel.clearHistory()
        }
    }

    private inner class HistoryItemListener : ListItemBinder<SearchHistoryItem> {

        override fun bind(data: SearchHistoryItem) {
            // Because this when is the return expression, it has to be exhaustive, so any new kind
            // of SearchHistoryItem must be listed here before the code compiles. All three kinds
            // currently go to the same view model call.
            return when (data) {
                is FlightHistory, is SearchFlightBetweenAirportsHistoryData, is AirportHistoryItem -> viewModel.onHistoryItemSelected(
                    data
                )
            }
        }
    }
}
