/*
 * Shows a scrolling search section with a month calendar of result dates, "today" and "tomorrow"
 * shortcut buttons with result counts, an empty state, and an optional collapsible live-flight
 * card. setCalendarContent sets up the calendar's range, decorators, month arrows and shortcuts
 * from SearchCalendarViewData. A picked date goes to the ActionListener only when its count is
 * positive; otherwise a toast names the date. setCalendarContent must run once with non-null data
 * before updateDecoratorDates, because it creates the decorator that method updates. setLiveFlight
 * fills the live-flight card, and tapping its content area toggles it.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.PluralResourceIds
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.TrackerStyles
import com.brivirel.flight.tracker.databinding.SearchFlightBinding
import com.brivirel.flight.tracker.databinding.SearchFlightItemBinding2
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.decorators.BackgroundDecorator
import com.brivirel.flight.tracker.ui.fragments.search.decorators.HighlightDatesDecorator
import com.brivirel.flight.tracker.ui.fragments.search.decorators.TodayDecorator
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.CalendarDateData
import com.brivirel.flight.tracker.ui.fragments.search.dialog.data.SearchCalendarViewData
import com.brivirel.flight.tracker.util.date.formatWithPattern
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.koin.core.component.KoinComponent
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@StabilityInferred(parameters = 8)
class SearchDatesResultView @JvmOverloads

constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    // The host supplies this. Every call goes through the nullable actionListener, so with no
    // listener set, clicks do nothing, and a valid date pick falls through to the toast.
    interface ActionListener {
        fun onFlightClicked(flightId: String)
        fun onDateSelected(date: LocalDate)
        fun onEmptyStateClicked()
    }

    private val binding: SearchFlightBinding
    private var actionListener: ActionListener? = null
    // Assigned only by setCalendarContent with non-null data. Reading it earlier, as
    // updateDecoratorDates does, throws UninitializedPropertyAccessException.
    private lateinit var departureDecorator: HighlightDatesDecorator

    init {
        // Inflated unattached and then added by hand. A ScrollView takes a single direct child,
        // and fill-viewport stretches that child to the visible height.
        val view = LayoutInflater.from(context).inflate(LayoutIds.search_flight, this, false)
        addView(view)
        setFillViewport(true)
        binding = SearchFlightBinding.bind(view)
        binding.includedBinding.contentLayout.setOnClickListener {
            // Passes the opposite of the group's current visibility, so a visible group collapses
            // and a hidden one expands.
            setExpanded(!(binding.includedBinding.group.visibility == View.VISIBLE))
        }
    }

    // Public accessor for the same listener field. Setting null silences all callbacks.
    var actionListrener: ActionListener?
        get() = actionListener
        set(value) {
            this.actionListener = value
        }

    // Hides the calendar group and shows the empty group. Each call replaces the button's previous
    // click handler.
    private fun showEmptyState() {
        binding.firstGroup.hide()
        binding.secondGroup.show()
        binding.firstButton.setOnClickListener {
            actionListener?.onEmptyStateClicked()
        }
    }


    // Compares first-of-month values so that only the month matters. Back (thirdImage) is disabled
    // on the minimum's month and forward (secondImage) on the maximum's month. Example: if today
    // is the 1st, the minimum is yesterday in the prior month, so back stays enabled.
    private fun updateMonthTitle(date: LocalDate) = binding.apply {
        firstText.text = date.formatWithPattern("LLLL yyyy")
        thirdImage.setEnabled(calendarView.minimumDate.toLocalDate().withDayOfMonth(1) != date.withDayOfMonth(1))
        secondImage.setEnabled(calendarView.maximumDate.toLocalDate().withDayOfMonth(1) != date.withDayOfMonth(1))
    }



    private fun onDateSelected(
        date: LocalDate,
        availableDates: Set<CalendarDateData>?
    ) {
        // A date with no entry, a null count, or a count of 0 all give null here and lead to the
        // toast.
        val availableCount =
            availableDates?.firstOrNull { it.date == date }?.count?.takeIf { it > 0 }

        if (availableCount != null) {
            val listener = actionListener
            if (listener != null) {
                listener.onDateSelected(date)
                return
            }
        }
        // The pattern comes from string resources, so the toast's date format follows the app's
        // localisation.
        val formatter = DateTimeFormatter.ofPattern(context.getString(TrackerStrings.date_pattern))
        Toast.makeText(
            context,
            context.getString(TrackerStrings.date_unavailable_message, formatter.format(date)),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun setCalendarContent(data: SearchCalendarViewData?) {
        // Null data shows the empty state and configures nothing else, so departureDecorator stays
        // unset if no data has ever arrived.
        if (data == null) {
            showEmptyState()
            return
        }
        binding.firstGroup.show()
        binding.secondGroup.hide()

        val today = LocalDate.now()
        departureDecorator = HighlightDatesDecorator(context, data.dates?.map { it.date } ?: emptyList())
        binding.calendarView.apply {
            // single-date selection
            selectionMode = 1
            // Selectable range runs from yesterday to two months ahead. plusMonths clamps to the
            // month's end: the 31st plus two months lands on the 30th in a 30-day month.
            state()
                .edit()
                .setMinimumDate(today.minusDays(1).toCalendarDay())
                .setMaximumDate(today.plusMonths(2).toCalendarDay())
                .commit()
            // out-of-range and decorated-disabled dates
            showOtherDates = 6
            setDateTextAppearance(TrackerStyles.calendar_day_text)
            addDecorators(
                BackgroundDecorator(context),
                departureDecorator,
                TodayDecorator()
            )
            // Only selection events are forwarded, along with this call's data.dates for the
            // availability check; deselection is ignored.
            setOnDateChangedListener { widget, date, selected ->
                if (selected) {
                    onDateSelected(date.toLocalDate(), data.dates)
                }
            }
            setSelectedDate(today.toCalendarDay())
            // Shows the day of month without a leading zero.
            setDayFormatter {
                it.toLocalDate().formatWithPattern("d")
            }
            // The built-in title bar is hidden; firstText and the two image arrows act as the
            // header instead.
            setTopbarVisible(false)
        }

        // Sets the header for the initial month. The month listener below then keeps it in step
        // with later page changes.
        updateMonthTitle(today)
        binding.calendarView.setOnMonthChangedListener { widget, date ->
            updateMonthTitle(date.toLocalDate())
        }

        // Moves the displayed page one month forward from the current one. updateMonthTitle
        // disables this arrow on the last allowed month.
        binding.secondImage.setOnClickListener {
            binding.calendarView.run {
                setCurrentDate(currentDate.toLocalDate().plusMonths(1).toCalendarDay())
            }
        }

        binding.thirdImage.setOnClickListener {
            binding.calendarView.run {
                setCurrentDate(currentDate.toLocalDate().minusMonths(1).toCalendarDay())
            }
        }

        // Pushes the dates into the freshly created decorator and redraws.
        updateDecoratorDates(data.dates)
        // Shortcuts for today and today+1, each showing that day's result count.
        binding.leftButton.bindShortcutButton(
            data,
            shortcutDate = today,
            titleRes = TrackerStrings.today
        )

        binding.rightButton.bindShortcutButton(
            data,
            shortcutDate = today.plusDays(1),
            titleRes = TrackerStrings.tomorrow
        )
    }

    fun setLiveFlight(data: SearchFlightViewData?) {
        // Null data hides the card; otherwise it is bound in live mode, which also shows the
        // aircraft registration.
        binding.includedBinding.contentLayout.visibility = if (data != null) View.VISIBLE else View.GONE
        data?.let { flight ->
            binding.includedBinding.searchItem.bindFlight(flight, true)
            binding.includedBinding.titleText.text =
                context.getString(TrackerStrings.live_flight_title, flight.flight.flight.flightCode)
            binding.includedBinding.button.setOnClickListener {
                val liveFlight = flight.flight.flight
                // Reports the id of the nested flight record, not a search-result id.
                actionListener?.onFlightClicked(liveFlight.id)
                val codeWithoutCarrier =
                    if (liveFlight.flightCode.startsWith(flight.airline.iataCode)) {
                        liveFlight.flightCode.replace(flight.airline.iataCode, "")
                    } else {
                        liveFlight.flightCode
                    }
            }
        }
    }

    private fun TwoLinesRoundedButton.bindShortcutButton(
        data: SearchCalendarViewData,
        shortcutDate: LocalDate,
        titleRes: Int
    ) {
        // Uses the first entry matching the shortcut date, with 0 when there is none. Example: no
        // entry for tomorrow gives count 0, the zero-quantity plural text, an ignored click and
        // the inactive colour scheme.
        val count = data.dates
            ?.firstOrNull { it.date == shortcutDate }
            ?.count ?: 0

        // count serves both as the plural selector and as the format argument.
        val countText = this@SearchDatesResultView.context.resources.getQuantityString(
            PluralResourceIds.results_count,
            count,
            count
        )

        val title = this@SearchDatesResultView.context.getString(titleRes)
        setTexts(title, countText)

        setOnClickListener {
            // Unlike a calendar pick, an empty shortcut gives no toast.
            if (count > 0) actionListener?.onDateSelected(shortcutDate)
        }
        setColorScheme(count > 0)
    }

    // Expanding shows the group, flips the icon 180 degrees and sets width 0; collapsing restores
    // wrap_content. Reassigning layoutParams applies the width change, and null params leave it
    // unchanged.
    fun setExpanded(isVisible: Boolean): SearchFlightItemBinding2 = binding.includedBinding.apply {
        group.visibility = if (isVisible) View.VISIBLE else View.GONE
        iconImage.rotation = if (group.visibility == View.VISIBLE) 180f else 0f
        contentLayout.layoutParams = contentLayout.layoutParams?.apply {
            width = if (group.visibility == View.VISIBLE) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    // A null set clears all highlights. invalidateDecorators makes the calendar re-run decorators
    // on the visible days.
    fun updateDecoratorDates(localDates: Set<CalendarDateData>?) {
        departureDecorator.setDates(localDates?.map { it.date } ?: emptyList())
        binding.calendarView.invalidateDecorators()
    }

    // The calendar counts months from 0, LocalDate from 1.
    private fun LocalDate.toCalendarDay(): CalendarDay = CalendarDay.from(year, monthValue - 1, dayOfMonth)

    // Reverses toCalendarDay: CalendarDay month 0 becomes January (1).
    private fun CalendarDay.toLocalDate(): LocalDate = LocalDate.of(year, month + 1, day)

    companion object
}
