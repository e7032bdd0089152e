/*
 * Paints a background on calendar days found in a departure-date list, which updateDates can
 * replace; the calendar must then re-run its decorators to show the new list.
 */
package com.brivirel.flight.tracker.ui.fragments.search.decorators

import android.content.Context
import com.brivirel.flight.tracker.R
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

/**
 * Marks days of departure dates.
 */
class DepartureDateDecorator(
    context: Context,
    dates: List<LocalDate>
) : DayViewDecorator {

    /**
     * Construction fails if the drawable can't be loaded.
     */
    private val drawable = context.getDrawableCompat(R.drawable.search_date_departure_day)!!
    private var departureDates = dates

    fun updateDates(dates: List<LocalDate>) {
        this.departureDates = dates
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // The month is taken as zero-based, so day.month 0 plus 1 gives January in the LocalDate.
        return departureDates.contains(LocalDate.of(day.year, day.month + 1, day.day))
    }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(drawable)
    }
}
