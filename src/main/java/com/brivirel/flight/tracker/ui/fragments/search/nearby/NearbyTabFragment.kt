/*
 * Nearby screen with three pages at distances 50, 100 and 300, each of which navigates to a
 * details screen when a list result is picked. The base class reports each child fragment as it
 * attaches. Flight pages get a listener that opens flight details by flight id, and airport pages
 * get one that opens airport details by icao. Flight pages drop their listener on detach.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.AirportsPageFragment
import com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.NearbyFlightsPageFragment
import com.brivirel.flight.tracker.ui.view.list.ListItemBinder
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely

class NearbyTabFragment : NearbyTabsBaseFragment() {

    override fun createAdapter(): FragmentStateAdapter {
        // These values must stay in step with the tab labels in NearbyTabsBaseFragment, which
        // expect exactly three pages and, in kilometres, the same 50, 100 and 300.
        return NearbyPagerAdapter(this, listOf(50, 100, 300))
    }

    override fun onPageAttached(fragment: Fragment) {
        when (fragment) {
            is NearbyFlightsPageFragment -> fragment.resultListener = (object : ListItemBinder<SearchFlightViewData> {
                override fun bind(data: SearchFlightViewData) {
                    findNavController().navigateToDirectionsSafely(
                        NearbyDirections.toFlightDetails(
                            data.flight.id
                        )
                    )
                }
            })
            is AirportsPageFragment -> fragment.resultListener = (object : ListItemBinder<Airport> {
                override fun bind(data: Airport) {
                    findNavController().navigateToDirectionsSafely(
                        NearbyDirections.toAirportDetails(
                            data.icao
                        )
                    )
                }
            })
        }
    }

    override fun onPageDetached(fragment: Fragment) {
        when (fragment) {
            is NearbyFlightsPageFragment -> fragment.resultListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = requireContext().getText(StringRes.nearby_title)
    }
}
