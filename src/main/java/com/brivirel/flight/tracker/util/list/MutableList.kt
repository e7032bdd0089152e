/*
 * Moves an element to toIndex, counted after the removal; an element not in the list is still
 * inserted.
 */
package com.brivirel.flight.tracker.util.list

fun <T> MutableList<T>.shift(element: T, toIndex: Int) {
    remove(element)
    add(toIndex, element)
}
