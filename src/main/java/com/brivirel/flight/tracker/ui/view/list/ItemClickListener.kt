/*
 * Receives the data of a tapped list item, typed by T.
 */
package com.brivirel.flight.tracker.ui.view.list

interface ItemClickListener<T> {

    fun onItemClick(data: T)

}
