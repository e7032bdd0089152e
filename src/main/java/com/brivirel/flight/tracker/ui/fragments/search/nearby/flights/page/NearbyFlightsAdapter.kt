/*
 * Gives a ViewPager2 one page per entry in distances, each page built from the distance at its
 * position, so an empty list shows no pages.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NearbyFlightsAdapter(fragment: Fragment, private val distances: List<Int>) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = distances.size

    override fun createFragment(position: Int) = NearbyFlightsPageFragment.newInstance(distances[position])
}
