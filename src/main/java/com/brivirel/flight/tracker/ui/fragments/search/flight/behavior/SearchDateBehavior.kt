/*
 * Shared date step for the flight search screen. bindState resets the search UI and fills the list
 * with Today, Tomorrow and a calendar prompt. Each dated option is priced from state.calendar when
 * that calendar has an entry for the day. Tapping a dated option sends its date to
 * viewModel.selectDate. Tapping the prompt opens a CalendarDialogFragment, and its pick returns
 * through onDateSelected to the same call. A FragmentLifecycleCallbacks on the child
 * FragmentManager sets this behavior as the listener on each such dialog, and it is unregistered
 * on the fragment's ON_DESTROY.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.behavior

import android.content.Context
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentSearchFlightBinding
import com.brivirel.flight.tracker.ui.fragments.search.dialog.CalendarDialogFragment
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.CalendarDateData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.SearchCalendarViewData
import com.brivirel.flight.tracker.ui.fragments.search.flight.SearchFlightFragment
import com.brivirel.flight.tracker.ui.fragments.search.flight.list.date.DateOptionAdapter
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.SearchFlightViewModel
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.DateOption
import com.brivirel.flight.tracker.ui.fragments.search.flight.model.data.SearchDatesState
import com.brivirel.flight.tracker.ui.view.list.OnItemClickListener
import com.brivirel.flight.tracker.util.view.isSoftInputVisible
import org.threeten.bp.LocalDate

/**
 * The subclasses shown call super.bindState first and then set the keyword texts and the divider,
 * which this reset leaves alone.
 */
abstract class SearchDateBehavior<State : SearchDatesState>(
    view: View,
    fragment: SearchFlightFragment,
    viewModel: SearchFlightViewModel,
    binding: FragmentSearchFlightBinding
) : SearchBehavior<State>(view, fragment, viewModel, binding),
    LifecycleObserver,
    CalendarDialogFragment.DatePickListener {

    override val binding: FragmentSearchFlightBinding = binding

    /**
     * A single instance is held so that each unregister call removes exactly the object that was
     * registered.
     */
    private val callbacks = ChildFragmentCallbacks()

    override fun bindState(state: State) {
        binding.apply {
            searchView.queryHint = fragment.getText(R.string.search_select_date_hint)
            scannerIcon.isVisible = false
            progressBar.isVisible = false
            searchView.clearFocus()
            shimmer.isVisible = false
            shimmer.e()
            searchView.isSoftInputVisible = false
            handleTextClearing()

            noResultTextView.isGone = true
            list.isVisible = true
            firstKeyword.isVisible = true
            secondKeyword.isVisible = true
            thirdKeyword.isGone = true
            searchView.isVisible = true
            searchTipView.isGone = true

            // LifecycleRegistry ignores a repeated add of the same observer, so binding again does
            // not stack up ON_DESTROY calls.
            fragment.lifecycle.addObserver(this@SearchDateBehavior)
            // The listener is attached when a CalendarDialogFragment attaches, not passed at
            // creation. A dialog the FragmentManager restores on its own still reports picks this
            // way. Recursive, so nested child fragments are covered too.
            // An earlier registration from a previous bind is dropped first, so only one stays.
            fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
            fragment.childFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)

            // Read once per bind, and the options keep these dates until the next bindState. For
            // example, a list bound at 23:59 still offers that day as Today after midnight. A
            // price is null when there is no calendar or no entry for that date.
            val today = LocalDate.now()
            list.adapter = DateOptionAdapter(
                listOfNotNull(
                    DateOption(
                        title = fragment.getString(R.string.search_date_today),
                        date = today,
                        price = state.calendar?.dayPrices?.firstOrNull { it.date == today }?.priceUSD,
                        isDatePrompt = false
                    ),
                    DateOption(
                        title = fragment.getString(R.string.search_date_tomorrow),
                        date = today.plusDays(1),
                        price = state.calendar?.dayPrices?.firstOrNull { it.date == today.plusDays(1) }?.priceUSD,
                        isDatePrompt = false
                    ),
                    DateOption(
                        title = fragment.getString(R.string.search_date_pick_from_calendar),
                        date = null,
                        price = null,
                        isDatePrompt = true
                    )
                ),
                onOptionClicked = object : OnItemClickListener<DateOption> {
                    override fun onItemClick(data: DateOption) {
                        if (data.isDatePrompt) {
                            val childFragmentManager = fragment.childFragmentManager
                            // show() commits a transaction, which would throw once state is saved.
                            // A tap in that window is dropped instead. The date listener is not
                            // passed here; ChildFragmentCallbacks attaches it.
                            if (!childFragmentManager.isStateSaved) {
                                CalendarDialogFragment.newInstance(
                                    SearchCalendarViewData(
                                        searchDates = state.searchDates,
                                        dailyPrices = state.calendar?.dayPrices?.map {
                                            CalendarDateData(
                                                date = it.date,
                                                priceUsd = it.priceUSD
                                            )
                                        }?.toSet(),
                                        dateTime = state.calendar?.dateTime
                                    )
                                ).show(childFragmentManager, CALENDAR_DIALOG_TAG)
                            }
                        } else if (data.date != null) {
                            viewModel.selectDate(data.date)
                        }
                    }
                }
            )
        }
    }

    /**
     * Called by the dialog through the listener set in ChildFragmentCallbacks, and feeds the same
     * viewModel.selectDate as the quick options.
     */
    override fun onDateSelected(date: LocalDate) {
        viewModel.selectDate(date)
    }

    /**
     * Stops the child FragmentManager from calling into this behavior after the fragment is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
    }

    private inner class ChildFragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            // Any CalendarDialogFragment attached under the child manager, including nested ones,
            // reports its picks to this behavior.
            if (f is CalendarDialogFragment) {
                f.setDatePickListener(this@SearchDateBehavior)
            }
        }
    }

    private companion object {
        const val CALENDAR_DIALOG_TAG = "search_dialog_tag"
    }

}
