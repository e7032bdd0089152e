/*
 * Supplies onboarding pages to a pager, with one page per list entry, and only the visible page is
 * moved to the resumed state; getItem creates a new page fragment from its entry.
 */
package com.brivirel.flight.tracker.ui.fragments.onboarding.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    private val data: List<OnboardingPageData>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Fragment {
        return OnboardingPageViewFragment.newInstance(data[position])
    }
}
