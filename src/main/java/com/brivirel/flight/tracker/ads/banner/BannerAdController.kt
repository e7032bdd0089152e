/*
 * Manages a banner ad inside a ViewSwitcher whose child 0 is treated as the ad slot and child 1 as
 * a placeholder that opens a paywall when tapped. setBannerVisible queues its work on the
 * switcher, creating, attaching and loading an OptimizedBannerView in bannerContainer when none
 * exists, or destroying it and hiding the switcher. As that view's listener, the controller
 * switches to the ad slot when an ad loads or displays. It switches back to the placeholder when
 * the ad is hidden or fails, and reports failures to Crashlytics.
 */
package com.brivirel.flight.tracker.ads.banner

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.util.BannerLoadException
import com.brivirel.flight.tracker.util.dp
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mobileads.OptimizedBannerView
import com.dormevan.injet.Injet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class BannerAdController(
    private val context: Context,
    private val bannerSwitcher: ViewSwitcher,
    private val bannerContainer: FrameLayout,
    private val injet: Injet,
    private val oracleSettingsUseCase: OracleDataSource,
    private val lifecycleOwner: LifecycleOwner
) : MaxAdViewAdListener {

    /**
     * Non-null only between creation in setBannerVisible(true) and destroyBannerView; null is what
     * makes the next show build and load a new view.
     */
    private var bannerView: OptimizedBannerView? = null
    private val adChildIndex = 0
    private val emptyChildIndex = 1

    private fun showBanner() {
        bannerSwitcher.show()
        // Starts on the placeholder; onAdLoaded or onAdDisplayed later flips the switcher to the
        // ad slot.
        bannerSwitcher.displayedChild = emptyChildIndex
        // Reassigned on every show, replacing the previous click listener.
        bannerSwitcher[emptyChildIndex].setOnClickListener {
            // Settings are read at click time, so a null result falls back to the web paywall.
            val oracleSettings = oracleSettingsUseCase()
            if (oracleSettings != null && oracleSettings.isInjetEnabled) {
                // Runs in the owner's lifecycleScope, so it is cancelled when that owner is
                // destroyed.
                lifecycleOwner.lifecycleScope.launch {
                    injet.showPaywall(AnalyticsSpot.SubsCampaign.spotName)
                }
            } else {
                WebPaywallActivity.start(context, AnalyticsSpot.SubsCampaign.spotName)
            }
        }
    }

    private fun hideBanner() {
        // Clearing the view first means the next visible call creates a fresh view and loads a new
        // ad.
        destroyBannerView()
        bannerSwitcher.hide()
    }

    fun destroyBannerView() {
        bannerView?.let {
            // The cast yields null for a view without a parent, so a detached view is only
            // destroyed.
            it.destroy()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        bannerView = null
    }

    fun setBannerVisible(visible: Boolean) {
        if (visible) {
            // Both branches post to the same view, so show and hide requests run on the UI thread
            // in the order they were made.
            bannerSwitcher.post {
                // The view is created only once, after a hide requested earlier has run. Repeated
                // visible calls reuse it and just show the switcher again.
                if (bannerView == null) {
                    bannerView = OptimizedBannerView(context).apply {
                        // The listener is registered before loadAd so that the load result reaches
                        // this controller.
                        addAdListener(this@BannerAdController)
                        loadAd()
                    }
                    bannerContainer.addView(
                        bannerView,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    )
                    bannerContainer.elevation = dp(8)
                }
                showBanner()
            }
        } else
            bannerSwitcher.post { hideBanner() }
    }

    ///region MaxAdViewAdListener

    override fun onAdLoaded(ad: MaxAd) {
        bannerSwitcher.displayedChild = adChildIndex
    }

    override fun onAdDisplayed(ad: MaxAd) {
        bannerSwitcher.displayedChild = adChildIndex
    }

    override fun onAdHidden(ad: MaxAd) {
        bannerSwitcher.displayedChild = emptyChildIndex
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Failures are recorded as non-fatal exceptions, and the placeholder stays visible.
        FirebaseCrashlytics.getInstance()
            .recordException(BannerLoadException("AdLoadFailed", error))
        bannerSwitcher.displayedChild = emptyChildIndex
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        FirebaseCrashlytics.getInstance()
            .recordException(BannerLoadException("AdDisplayFailed", error))
        bannerSwitcher.displayedChild = emptyChildIndex
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }
///endregion
}
