/*
 * Gives every calendar day the same selection drawable, so whichever day the user picks is shown
 * with it.
 */
package com.brivirel.flight.tracker.ui.fragments.search.decorators

import android.content.Context
import com.brivirel.flight.tracker.R
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Marks current selected departure date.
 */
class SelectedDateDecorator(context: Context) : DayViewDecorator {

    private val drawable = context.getDrawableCompat(R.drawable.search_date_selected_day)!!

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
    }

    /**
     * Matching every day needs no date check, because the drawable is applied as the selection
     * background that any picked day uses.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = true
}
