/*
 * Supplies the fragment's host activity on each call, throwing through requireActivity when the
 * fragment is not attached.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
