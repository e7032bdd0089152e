/*
 * Supplies one NearbyPermissionFragment page for each entry in distances and passes that entry in
 * as the page's distance.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NearbyPagerAdapter(fragment: Fragment, private val distances: List<Int>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = distances.size

    override fun createFragment(position: Int): Fragment {
        return NearbyPermissionFragment.newInstance(distances[position])
    }
}
