/*
 * Shows the What's New screen and hands the user on to the next destination when they press
 * continue. Interstitial ads are locked under one key from attach to detach. On a click, the code
 * shows either the Injet paywall (when the oracle flags it enabled) or the web paywall (for
 * non-premium users). It then starts onboarding observation and navigates through
 * WhatsNewDirections.
 */
package com.brivirel.flight.tracker.ui.fragments.whats_new

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import `by`.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.databinding.FragmentWhatsNewBinding
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.dormevan.injet.Injet
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class WhatsNewFragment : Fragment(LayoutIds.fragment_whats_new) {
    private val binding by viewBinding(FragmentWhatsNewBinding::bind)
    private val oracle by inject<OracleDataSource>()
    private val interstitialAds by inject<InterAdsController>()
    private val onboarding by inject<OnboardingManager>()
    private val prefs by inject<AppStatePreferences>()
    private val injet by inject<Injet>()

    // Interstitials are paused while this screen is attached
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lock and unlock use the same key, so these two calls must stay paired across attach and
        // detach.
        interstitialAds.lockInterstitials(WHATS_NEW_LOCK_KEY)
    }

    override fun onDetach() {
        super.onDetach()
        interstitialAds.unlockInterstitials(WHATS_NEW_LOCK_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener {
            // Only an exact true counts here, so a null oracle result or a false flag falls
            // through to the premium check.
            if (oracle()?.isInjetEnabled == true) {
                // The launch call returns at once, so the navigation below does not wait for the
                // paywall to finish.
                lifecycleScope.launch {
                    injet.showPaywall(AnalyticsSpot.WhatsNew.spotName)
                }
            } else if (!prefs.premium) {
                WebPaywallActivity.start(requireContext(), AnalyticsSpot.WhatsNew.spotName)
            }
            // This runs on every click, whichever paywall branch was taken or skipped.
            onboarding.startObserving()
            findNavController().navigateToDirectionsSafely(WhatsNewDirections.actionNext())
        }
    }

    companion object {
        private const val WHATS_NEW_LOCK_KEY = "whats new pause"
    }

}
