/*
 * Sets up the search screen's opening state, where free text can name a flight or an airport.
 * apply() switches the field to text input, hides every keyword and loading view, and then shows
 * one of three things: nothing while initializing, the search history as a list, or clickable tips
 * when the history is empty. Typed text goes to viewModel.searchByQuery. Tapping a tip submits it
 * as a query. History taps and clear requests are forwarded to the view model by the two inner
 * listener classes.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.text.InputType
import android.view.View

import androidx.core.view.isVisible

import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.history.search.SearchHistoryData
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.history.SearchHistorySection
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.StartState
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchTipsView
import com.brivirel.flight.tracker.ui.view.list.ItemClickListener
import com.brivirel.flight.tracker.util.view.enableRecursively
import com.brivirel.flight.tracker.util.view.showKeyboard

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import kotlinx.android.synthetic.main.fragment_search_flight.*

class SearchStartBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    override val binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding),
    SearchTipsView.TipClickListener {

    // This adapter belongs to this behavior and is separate from the inherited sectionedAdapter.
    // It is created on first use and then reused across apply() calls.
    private val adapter by lazy {
        SectionedRecyclerViewAdapter()
    }

    fun apply(state: StartState) {
        searchView.queryHint = fragment.getText(R.string.search_flight_or_airport_hint)
        if (searchView.inputType != InputType.TYPE_CLASS_TEXT) {
            searchView.inputType = InputType.TYPE_CLASS_TEXT
        }

        progressBar.isVisible = false
        shimmer.isVisible = false
        shimmer.stopShimmer()
        searchView.enableRecursively(true)

        resetAdapters()

        noResultTextView.isVisible = false

        firstKeyword.isVisible = false
        tipDivider.isVisible = false
        secondKeyword.isVisible = false

        searchView.isVisible = true
        searchView.showKeyboard()

        thirdKeyword.isVisible = false

        // While initializing, both the list and the tips stay hidden. Afterwards, non-empty
        // history shows the list and empty history shows the tips.
        if (state.isInitializing) {
            list.isVisible = false
            searchTipView.isVisible = false
        } else {
            if (state.history.isNotEmpty()) {
                searchTipView.isVisible = false
                list.isVisible = true

                val section = SearchHistorySection(
                    ClickListener(),
                    ClearHistoryListener(),
                    state.history
                )

                adapter.addSection(section)
                list.adapter = adapter
            } else {
                list.isVisible = false
                searchTipView.isVisible = true
                // This behavior is the tips listener, so a tap on a tip arrives in onTipClick.
                searchTipView.setListener(this)
            }
        }
    }

    override fun onTipClick(tip: String) {
        // With submit set to true, the tip text is placed in the field and submitted at once. The
        // tips are then hidden.
        searchView.setQuery(tip, true)
        searchTipView.isVisible = false
    }

    override fun onQueryChanged(newText: String) {
        viewModel.searchByQuery(newText)
    }

    // Forwards a tapped history entry to the view model.
    private inner class ClickListener : ItemClickListener<SearchHistoryData> {
        override fun onItemClick(data: SearchHistoryData) {
            viewModel.onSearchHistoryDataClick(data)
        }
    }

    // Forwards the section's clear-history request to viewModel.clearHistory.
    private inner class ClearHistoryListener : SearchHistorySection.OnHistoryClearListener {
        override fun onClearHistoryClick() {
            viewModel.clearHistory()
        }
    }
}
