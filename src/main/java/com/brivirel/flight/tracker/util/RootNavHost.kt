package com.brivirel.flight.tracker.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The outermost navigation host around this fragment: the activity's main graph host, also when the
 * fragment sits in a nested host such as a bottom sheet's.
 */
fun Fragment.rootNavHost(): NavHostFragment {
    var root: NavHostFragment? = null
    var current: Fragment? = this
    while (current != null) {
        if (current is NavHostFragment) root = current
        current = current.parentFragment
    }
    return root ?: throw IllegalStateException("$this is not inside a NavHostFragment")
}

fun NavHostFragment.rootNavController(): NavController = navController
