/*
 * Scroll helpers for ListView that delegate to AndroidX ListViewCompat.
 */
package com.brivirel.ktandroid.support.v4.widget

import android.widget.ListView
import androidx.core.widget.ListViewCompat

/**
 * A negative direction checks scrolling up and a positive one checks scrolling down.
 */
fun ListView.canScrollListCompat(direction: Int): Boolean =
    ListViewCompat.canScrollList(this, direction)

fun ListView.scrollListByCompat(y: Int) {
    ListViewCompat.scrollListBy(this, y)
}
