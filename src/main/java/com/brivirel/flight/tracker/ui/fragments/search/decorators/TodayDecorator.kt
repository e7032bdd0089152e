/*
 * Shows the current day in bold.
 */
package com.brivirel.flight.tracker.ui.fragments.search.decorators

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDecorator : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // today() is read on every check, so after midnight the bold mark moves to the new date
        // the next time the calendar is decorated.
        return day == CalendarDay.today()
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
    }
}
