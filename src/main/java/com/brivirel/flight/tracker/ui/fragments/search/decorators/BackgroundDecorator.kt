/*
 * Gives every calendar day the same selection drawable, loaded once when the decorator is built.
 */
package com.brivirel.flight.tracker.ui.fragments.search.decorators

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.brivirel.flight.tracker.TrackerDrawables
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class BackgroundDecorator(context: Context) : DayViewDecorator {
    /**
     * The !! makes construction throw if the drawable resource cannot be loaded.
     */
    private val drawable = AppCompatResources.getDrawable(context, TrackerDrawables.calendarDayBackground)!!

    /**
     * Always true, so the drawable applies to every day, including days that are not selectable.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
    }
}
