/*
 * Shows the calendar of dates on which a search found flights, or the no-result view when there is
 * neither a selected search nor dated results. bindState resets the shared screen parts, then
 * either hides the date picker or shows it, registers this behavior as its action listener and
 * fills it through updateCalendar. The calendar data is also pushed into the dialog view model,
 * whose live data feeds the picker's decorator dates. Picker callbacks open a flight on the map,
 * select a date or restore the search history.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.CalendarDateData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.SearchCalendarViewData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.model.SearchDialogViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightNavDirections
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchDatesState
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchDatesResultView
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.brivirel.flight.tracker.util.view.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the calendar of found dates when the search has dates or a flight is selected,
 * otherwise the no-result view.
 */
abstract class SearchResultsLayoutBehavior(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding,
) : SearchFlightBehavior(view, fragment, viewModel, binding), SearchDatesResultView.ActionListener {

    protected override val binding: FragmentSearchFlightBinding = binding
    /**
     * Koin view model scoped to the fragment, so every behavior built for the same fragment shares
     * this instance and its results.
     */
    private val dialogViewModel: SearchDialogViewModel by fragment.viewModel()

    override fun onFlightClicked(flightId: String) {
        fragment.findNavController().navigateToDirectionsSafely(
            SearchFlightNavDirections.toExploreMap(flightId),
        )
    }

    override fun onDateSelected(date: org.threeten.bp.LocalDate) {
        viewModel.selectDate(date)
    }

    override fun onEmptyStateClicked() {
        viewModel.restoreHistory()
    }

    private fun updateCalendar(state: SearchDatesState) {
        // Without dated results, the picker is cleared, the search view hidden and the guideline
        // pushed to 100%, even if bindState has just shown them.
        if (state.search == null || !state.search!!.hasDates()) {
            binding.viewDatePicker.setCalendarContent(null)
            binding.searchView.hide()
            binding.guideline.setGuidelinePercent(1f)
            return
        }

        val data = SearchCalendarViewData(
            state.dates,
            state.search
                ?.dates
                ?.map { CalendarDateData(it.date, it.count) }
                ?.toSet(),
            state.search?.nextMonth,
        )

        // Published before the picker is filled, so the dialog view model holds the same data the
        // calendar shows.
        dialogViewModel.results.value = data
        binding.viewDatePicker.setCalendarContent(data)

        // Every state builds a new behavior, so the observer an earlier one added goes first.
        dialogViewModel.results.removeObservers(fragment.viewLifecycleOwner)
        dialogViewModel.results.observe(fragment.viewLifecycleOwner) { viewData: Any? ->
            binding.viewDatePicker.updateDecoratorDates((viewData as? SearchCalendarViewData)?.dates)
        }
    }

    private fun updateKeywordVisibility() {
        binding.viewDatePicker.setLiveFlight(viewModel.getSelectedSearch())
        // Hidden only when the selected search has an airline with an empty IATA code; a null
        // search, airline or code leaves it visible.
        binding.firstKeyword.isVisible = viewModel.getSelectedSearch()?.airline?.iataCode?.isNotEmpty() ?: true
    }

    open fun bindState(state: SearchDatesState) = with(binding) {
        super.applyState(state)
        searchView.setQueryHint(fragment.getText(R.string.search_flights))
        scannerIcon.hide()
        searchView.clearFocus()
        shimmer.hide()
        shimmer.stopShimmer()
        ViewUtils.setInputEnabled(searchView, false)
        resetAdapters()
        list.hide()
        firstKeyword.show()
        secondKeyword.show()
        thirdKeyword.hide()
        searchTipView.hide()
        // Both must be missing for the no-result layout: a selected search alone still shows the
        // picker.
        if (viewModel.getSelectedSearch() == null && (state.search == null || !state.search!!.hasDates())) {
            searchView.hide()
            noResultView.show()
            guideline.setGuidelinePercent(1f)
            viewDatePicker.hide()
        } else {
            viewDatePicker.show()
            noResultView.hide()
            searchView.show()

            // Routes the picker's taps to onFlightClicked, onDateSelected and onEmptyStateClicked
            // of this behavior.
            binding.viewDatePicker.actionListrener = this@SearchResultsLayoutBehavior
            updateCalendar(state)
            updateKeywordVisibility()

            // Collapses the picker only when a search is selected and that search also has dates.
            if (viewModel.getSelectedSearch() != null && state.search?.hasDates() == true) {
                binding.viewDatePicker.setExpanded(false)
            }
        }
        Unit
    }

    private companion object {
        const val VISIBILITY_GONE = 8
    }
}
