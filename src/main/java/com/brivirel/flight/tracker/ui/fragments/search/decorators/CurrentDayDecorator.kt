/*
 * Draws today's date in bold on the calendar and leaves every other day unchanged.
 */
package com.brivirel.flight.tracker.ui.fragments.search.decorators

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Decorate current day.
 */
class CurrentDayDecorator : DayViewDecorator {

    /**
     * Compares against a fresh today value on each check, so the result follows the device clock
     * whenever decorators are re-run.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        val currentDay = CalendarDay.today()
        return day == currentDay
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
    }
}
