/*
 * Feeds a ViewPager2 one page per entry in distances, each page a NearbyAirportsPageFragment built
 * for that entry's distance, so the page count follows the list size.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NearbyAirportsPageAdapter(
    fragment: Fragment,
    private val distances: List<Int>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = distances.size

    override fun createFragment(position: Int) =
        NearbyAirportsPageFragment.newInstance(distances[position])

}
