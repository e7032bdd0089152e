package com.brivirel.flight.tracker.ui.view.list

/**
 * Receives the data of a tapped list row; the screens that own a list decide what a tap does.
 */
interface ListItemBinder<in T> {

    fun bind(data: T)

}
