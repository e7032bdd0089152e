package com.brivirel.flight.tracker.util.list

/**
 * Move the item to the specified position
 */
fun <T> MutableList<T>.moveItem(item: T, index: Int) {
    // Removes only the first equal element; index counts positions after that removal.
    remove(item)
    add(index, item)
}
