/*
 * Base for a tab screen whose ViewPager2 pages come from a subclass adapter and whose tab labels
 * show a distance in the unit stored in preferences. Once the view exists, it sets up the tabs,
 * then listens to the child fragment manager recursively. Every attach and detach is passed on to
 * onPageAttached and onPageDetached. The listener is registered with each view and removed in
 * onDestroyView, which keeps it to one registration per view lifetime.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.data.model.Distance
import com.brivirel.flight.tracker.databinding.FragmentTabNearbyBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.base.DoubleBackExitFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

abstract class NearbyTabsBaseFragment : DoubleBackExitFragment(LayoutIds.fragment_tab_nearby) {

    protected val binding: FragmentTabNearbyBinding by viewBinding(FragmentTabNearbyBinding::bind)
    private val prefs: AppPreferences by inject()
    /**
     * A single instance is held for the fragment's whole life, so unregistering removes the same
     * object that was registered.
     */
    private val pageCallbacks: FragmentManager.FragmentLifecycleCallbacks = PageCallbacks()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // The true flag means that nested children, such as the flight and airport pages inside
        // each pager page, also reach these callbacks.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            pageCallbacks,
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.unregisterFragmentLifecycleCallbacks(pageCallbacks)
    }

    protected abstract fun createAdapter(): FragmentStateAdapter

    private fun setupTabs() {
        binding.pager.adapter = createAdapter()
        // Labels are fixed by position. For example, position 1 reads 100 in kilometres, 60 in
        // miles and 50 in nautical miles. Any position past 2 throws, so the adapter may have at
        // most three pages.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = when (prefs.distanceUnit) {
                Distance.KILOMETERS -> when (position) {
                    0 -> getString(StringRes.distance_km_format, 50)
                    1 -> getString(StringRes.distance_km_format, 100)
                    2 -> getString(StringRes.distance_km_format, 300)
                    else -> throw IllegalArgumentException("support only 3 tabs")
                }
                Distance.MILES -> when (position) {
                    0 -> getString(StringRes.distance_mi_format, 30)
                    1 -> getString(StringRes.distance_mi_format, 60)
                    2 -> getString(StringRes.distance_mi_format, 180)
                    else -> throw IllegalArgumentException("support only 3 tabs")
                }
                Distance.NAUTICAL_MILES -> when (position) {
                    0 -> getString(StringRes.distance_nmi_format, 25)
                    1 -> getString(StringRes.distance_nmi_format, 50)
                    2 -> getString(StringRes.distance_nmi_format, 150)
                    else -> throw IllegalArgumentException("support only 3 tabs")
                }
            }
        }.attach()
    }

    protected abstract fun onPageAttached(fragment: Fragment)
    protected abstract fun onPageDetached(fragment: Fragment)

    private inner class PageCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

        // Every attached child is passed on, not only pages, so subclasses filter by type.
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            onPageAttached(f)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            onPageDetached(f)
        }
    }
}
