/*
 * Marks calendar days found in a list of dates with a highlight background and text colour.
 * setDates can swap the list after the decorator is built.
 */
package com.brivirel.flight.tracker.ui.fragments.search.decorators

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.appcompat.content.res.AppCompatResources
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.TrackerStrings
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class HighlightDatesDecorator(private val context: Context,
                              private var dates: List<LocalDate>) : DayViewDecorator {

    private val drawable = AppCompatResources.getDrawable(context, TrackerDrawables.calendarHighlightedDay)!!

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // The month is shifted by one before building a LocalDate, whose months run 1 to 12, so a
        // CalendarDay with month 0 matches a January date. The list is searched linearly on each
        // call.
        return dates.contains(LocalDate.of(day.year, day.month + 1, day.day))
    }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(drawable)
        view.addSpan(ForegroundColorSpan(context.getColor(TrackerStrings.calendarHighlightedDayText)))
    }

    /**
     * Only replaces the list; it does not redraw the calendar itself.
     */
    fun setDates(dates: List<LocalDate>) {
        this.dates = dates
    }
}
