/*
 * Hosts a ViewPager2 whose three tabs are labelled with search radii in the distance unit stored
 * in AppPreferences. Subclasses supply the pager adapter and handle child fragments attaching and
 * detaching. A listener registered on childFragmentManager in onViewCreated forwards those events,
 * and onDestroyView removes it, so the events arrive only while the view exists.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Distance
import com.brivirel.flight.tracker.databinding.FragmentNearbySearchBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.base.BaseTabFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

abstract class NearbySearchFragment : BaseTabFragment(R.layout.fragment_nearby_search) {
    protected val binding: FragmentNearbySearchBinding by viewBindingFragment {
        FragmentNearbySearchBinding.bind(requireView())
    }
    private val appPreferences by inject<AppPreferences>()

    /**
     * One instance is kept so the same object that was registered can later be unregistered.
     */
    private val lifecycleListener = FragmentLifecycleListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPager()

        // Passing true makes the callbacks recursive, so fragments nested inside the pager's pages
        // are reported as well as direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            lifecycleListener,
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, which ties forwarding to the view's
        // lifetime so a recreated view does not add a second active listener.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleListener)
    }

    /**
     * The adapter must be set before the mediator attaches, because attach builds its tabs from
     * the adapter's pages.
     */
    private fun initPager() = with(binding) {
        pager.adapter = adapter()

        // The unit is read each time a tab is configured, so the labels show the stored unit at
        // that moment. For example, MILES at position 1 formats nearby_search_tab_miles with 60.
        // Only positions 0 to 2 are handled, so an adapter with more than three pages throws
        // IllegalArgumentException.
        TabLayoutMediator(distanceTabs, pager) { tab, position ->
            tab.text = when (appPreferences.distanceUnit) {
                Distance.KILOMETERS -> when (position) {
                    0 -> getString(R.string.nearby_search_tab_km, 50)
                    1 -> getString(R.string.nearby_search_tab_km, 100)
                    2 -> getString(R.string.nearby_search_tab_km, 300)
                    else -> throw IllegalArgumentException("support only 3 tabs")
                }

                Distance.MILES -> when (position) {
                    0 -> getString(R.string.nearby_search_tab_miles, 30)
                    1 -> getString(R.string.nearby_search_tab_miles, 60)
                    2 -> getString(R.string.nearby_search_tab_miles, 180)
                    else -> throw IllegalArgumentException("support only 3 tabs")
                }

                Distance.NAUTICAL_MILES -> when (position) {
                    0 -> getString(R.string.nearby_search_tab_nm, 25)
                    1 -> getString(R.string.nearby_search_tab_nm, 50)
                    2 -> getString(R.string.nearby_search_tab_nm, 150)
                    else -> throw IllegalArgumentException("support only 3 tabs")
                }
            }
        }.attach()
    }

    protected abstract fun adapter(): FragmentStateAdapter

    protected abstract fun onFragmentAttached(f: Fragment)

    protected abstract fun onFragmentDetached(f: Fragment)

    /**
     * Inner so it can call the enclosing fragment's abstract hooks. Each override runs super
     * first, then passes only the Fragment on.
     */
    private inner class FragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            onFragmentAttached(f)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            onFragmentDetached(f)
        }
    }
}
