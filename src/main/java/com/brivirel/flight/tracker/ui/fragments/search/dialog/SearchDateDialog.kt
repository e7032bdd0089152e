/*
 * Shows the departure-date picker as an alert dialog wrapping a calendar, built from
 * SearchCalendarViewData in the fragment arguments. The calendar marks today, departure dates and
 * the selection, and a text view mirrors the selected day. Month changes go to the view model, and
 * its calendarViewData updates replace the departure dates and redraw decorators. OK hands the
 * selected date to the listener.
 */
package com.brivirel.flight.tracker.ui.fragments.search.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.view.setPadding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.ViewSearchDatesDialogBinding
import com.brivirel.flight.tracker.ui.fragments.search.decorators.CurrentDayDecorator
import com.brivirel.flight.tracker.ui.fragments.search.decorators.DepartureDateDecorator
import com.brivirel.flight.tracker.ui.fragments.search.decorators.SelectedDateDecorator
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.SearchCalendarViewData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.model.SearchDateViewModel
import com.brivirel.flight.tracker.util.date.formatWithDefaultDecimalStyle
import com.brivirel.flight.tracker.util.px
import com.brivirel.ktandroid.arch.reObserve
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

/**
 * Displays popup window with calendar for search departure date.
 */
class SearchDateDialog : AppCompatDialogFragment() {

    interface Listener {
        fun onDateSelected(date: LocalDate)
    }

    companion object {
        private const val KEY_DATA = "data"

        private const val TITLE_PATTERN = "LLLL yyyy"
        private const val DAY_PATTERN = "d"
        private const val CURRENT_DATE_PATTERN = "EEE, LLL dd"

        fun newInstance(data: SearchCalendarViewData): SearchDateDialog {
            return SearchDateDialog().apply { arguments = bundleOf(KEY_DATA to data) }
        }
    }

    /**
     * Throws if the fragment was not made with newInstance, since both the arguments and the
     * parcelable are required.
     */
    private val data by lazy { requireArguments().getParcelable<SearchCalendarViewData>(KEY_DATA)!! }

    /**
     * Injected lazily with data as its parameter, so its first use also reads the arguments.
     */
    private val viewModel: SearchDateViewModel by inject { parametersOf(data) }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ViewSearchDatesDialogBinding
            .inflate(LayoutInflater.from(requireContext()))

        val minDate = LocalDate.now()
        val context = requireContext()

        // One lazily built instance is shared by addDecorators and the observer below, so
        // updateDates changes the same object the calendar draws with.
        val departureDecorator by lazy {
            DepartureDateDecorator(context, data.dates?.map { it.date } ?: emptyList())
        }

        with(binding.calendar) {
            selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE

            state().edit()
                .setMinimumDate(minDate.minusDays(1))
                .commit()

            showOtherDates = 6
            setPadding(16.px)
            setDateTextAppearance(R.style.TextAppearance_SearchDate)

            addDecorators(
                SelectedDateDecorator(context),
                departureDecorator,
                CurrentDayDecorator(),
            )

            setOnDateChangedListener { _, date, selected ->
                if (selected) {
                    // Only selections update the text; a deselect callback leaves the previous
                    // date shown.
                    binding.selectedDate.updateDate(date.date)
                }
            }
            // The text is also set directly, so today shows before any tap.
            setSelectedDate(minDate)
            binding.selectedDate.updateDate(minDate)

            // Each page change reports the new month's date to the view model, whose later
            // calendarViewData drives the observer below.
            setOnMonthChangedListener { _, date -> viewModel.onMonthUpdated(date.date) }

            setTitleFormatter { day -> day.date.formatWithDefaultDecimalStyle(TITLE_PATTERN) }
            setDayFormatter { day -> day.date.formatWithDefaultDecimalStyle(DAY_PATTERN) }
        }

        // A null emission clears the departure list. The calendar is looked up through dialog,
        // which is null until onCreateDialog returns, so an early emission only stores dates that
        // are used when the calendar next draws.
        viewModel.calendarViewData.reObserve(this) { data ->
            departureDecorator.updateDates(data?.dates?.map { it.date } ?: emptyList())
            dialog
                ?.findViewById<MaterialCalendarView>(R.id.calendar)
                ?.invalidateDecorators()
        }

        // OK passes the calendar's selected date to the listener; with no selection or no listener
        // nothing is sent, and Cancel just closes.
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                binding.calendar.selectedDate?.let { listener?.onDateSelected(it.date) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * Update date field.
     */
    private fun TextView.updateDate(date: LocalDate) {
        // Formats with weekday, short month and two-digit day.
        text = date.formatWithDefaultDecimalStyle(CURRENT_DATE_PATTERN)
    }

}
