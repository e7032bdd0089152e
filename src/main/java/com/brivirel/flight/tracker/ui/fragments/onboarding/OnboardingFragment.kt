/*
 * Shows a three-page onboarding pager with next and skip buttons, then sends the user to the
 * what's-new screen, the explore map or my flights. onViewCreated installs the adapter and page
 * listener before binding the button clicks. Finishing the last page and skipping both end in
 * navigateNext, which chooses the destination. Interstitial ads stay paused for as long as the
 * fragment is attached, through a pause reason added in onAttach and removed in onDetach.
 */
package com.brivirel.flight.tracker.ui.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ads.inter.InterstitialAds
import com.brivirel.flight.tracker.analytics.event.WhatsNewEvent
import com.brivirel.flight.tracker.databinding.FragmentOnboardingBinding
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.houston.HoustonPlatform
import com.brivirel.flight.tracker.ui.fragments.BaseFragment
import com.brivirel.flight.tracker.ui.fragments.onboarding.page.OnboardingPageData
import com.brivirel.flight.tracker.ui.fragments.onboarding.page.OnboardingPagerAdapter
import com.brivirel.flight.tracker.util.navigateTo
import org.koin.android.ext.android.inject

class OnboardingFragment : BaseFragment(R.layout.fragment_onboarding) {

    private companion object {
        // Reason passed to the interstitial ads while onboarding is shown
        private const val TAG = "onboarding pause"
    }

    private val interstitialAds: InterstitialAds by inject()
    private val onboardingManager: OnboardingManager by inject()
    private val houstonPlatform: HoustonPlatform by inject()

    /**
     * The binding wraps the fragment's current view, so it is only usable between view creation
     * and view destruction.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentOnboardingBinding.bind(fragment.requireView())
    }

    /**
     * Created once per fragment instance on first use; the list order is the order in which the
     * pages appear.
     */
    private val pagerAdapter: OnboardingPagerAdapter by lazy {
        OnboardingPagerAdapter(
            childFragmentManager, listOf(
                OnboardingPageData(R.string.onboarding_first_page_text, R.drawable.onboarding_first),
                OnboardingPageData(R.string.onboarding_second_page_text, R.drawable.onboarding_second),
                OnboardingPageData(R.string.onboarding_third_page_text, R.drawable.onboarding_third)))
    }

    private fun bindListeners() {
        binding.nextButton.setOnClickListener { onNextClick(it) }
        binding.skipButton.setOnClickListener { onSkipClick(it) }
    }

    private fun onNextClick(view: View) {
        val currentPosition = binding.pager.currentItem
        // With three pages, count - 1 is 2, so positions 0 and 1 advance one page with animation,
        // and position 2 leaves onboarding.
        if (currentPosition < pagerAdapter.count - 1) {
            binding.pager.setCurrentItem(currentPosition + 1, true)
        } else {
            navigateNext()
        }
    }

    /**
     * Skipping leads to the same destination as finishing the last page.
     */
    private fun onSkipClick(view: View) {
        navigateNext()
    }

    private fun setupPager() {
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                // This fires for swipes as well as button taps, since setCurrentItem also selects
                // a page, so the indicator follows both.
                binding.pageIndicator.setSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun navigateNext() {
        // What's new takes priority; it is recorded as shown and tracked before the navigation.
        if (onboardingManager.shouldShowWhatsNew()) {
            onboardingManager.onWhatsNewShown()
            analyticsTracker().track(WhatsNewEvent())
            findNavController().navigateTo(OnboardingFragmentDirections
                .navigateOnboardingToWhatsNew())
        } else {
            val houstonConfig = houstonPlatform.currentSegmentConfig()
            // A missing segment config or preference counts as false, so the fallback destination
            // is my flights.
            val openMapOnStart = houstonConfig?.appPreferencesData?.openMapOnStart ?: false
            if (openMapOnStart) {
                findNavController().navigateTo(OnboardingFragmentDirections.navigateOnboardingToExplore())
            } else {
                findNavController().navigateTo(OnboardingFragmentDirections.navigateOnboardingToMyFlights())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the same tag as removePauseReason in onDetach, so the pause reason added here is
        // the one removed there.
        interstitialAds.addPauseReason(TAG)
    }

    override fun onDetach() {
        super.onDetach()
        interstitialAds.removePauseReason(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        bindListeners()
    }
}
