/*
 * Returns, on every call, the same fragment it was built with, for use as a producer function.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
