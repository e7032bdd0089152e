/*
 * Exposes a FragmentManager's back stack as an Iterable, so for loops and collection operators can
 * walk its entries from index 0 upward.
 */
package com.brivirel.ktandroid.support.v4.app

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.BackStackEntry

class FragmentBackStackIterable(private val fragmentManager: FragmentManager) :
        Iterable<BackStackEntry> {

    override fun iterator(): Iterator<BackStackEntry> {
        return FragmentBackStackIterator(fragmentManager)
    }

    private class FragmentBackStackIterator(private val fragmentManager: FragmentManager) :
            Iterator<BackStackEntry> {

        /**
         * The index of the next entry to return.
         */
        private var i = 0

        override fun hasNext(): Boolean {
            // The count is read again on every call, so entries pushed or popped during iteration
            // change where iteration stops.
            return i < fragmentManager.backStackEntryCount
        }

        override fun next(): BackStackEntry {
            // Post-increment returns the entry at i, then advances.
            return fragmentManager.getBackStackEntryAt(i++)
        }
    }
}
