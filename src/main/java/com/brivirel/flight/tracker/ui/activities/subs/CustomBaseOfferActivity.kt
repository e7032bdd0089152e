/*
 * Base for subscription offer screens, layering app services fetched lazily from Koin onto the
 * shared offer activity. onCreate goes edge-to-edge, pauses interstitial ads under a fixed tag and
 * starts the optional win-back handler. close releases that tag and records that the screen was
 * closed. analyticsSource decides whether the win-back hooks run on resume and close. A purchase
 * logs an OS-specific event, marks the user premium, notifies the platform SDK and closes the subs
 * campaign.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.campaign.subs.SubsCampaign
import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.brivirel.flight.tracker.util.ui.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.sos.core.ui.activity.BaseOfferActivity
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

abstract class CustomBaseOfferActivity<T : BaseOfferViewModel> : BaseOfferActivity<T>(),
        WinBackHandler.Delegate {

    private val premiumPreferences: PremiumPreferences by lazy {
        getKoin().get<PremiumPreferences>()
    }

    private val eventLogger: AppEventLogger by lazy {
        getKoin().get<AppEventLogger>()
    }

    private val subsCampaign: SubsCampaign by lazy {
        getKoin().get<SubsCampaign>()
    }

    protected val winBackCampaign: WinBackCampaign by lazy {
        getKoin().get<WinBackCampaign>()
    }

    private val interController: InterAdsController by lazy {
        getKoin().get<InterAdsController>()
    }

    /**
     * Null disables win-back, and every call on it is then skipped.
     */
    abstract val winBackHandler: WinBackHandler?

    override fun shouldStartWinBackCampaign(): Boolean =
        analyticsSource == PlanesScreenVariantChooser.Spots.Start.spotName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // Once decor fitting is off, content draws behind the system bars, which is why the status
        // bar is made transparent and insets are applied below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        window.decorView.rootView?.doOnApplyWindowInsetsForBottomPaddings(true)

        // close is the only place in this class that unlocks this tag.
        interController.lockInterstitials(TAG_PAUSE_INTER)

        winBackHandler?.onCreate()
    }

    override fun onResume() {
        super.onResume()

        // The resume hook runs only while analyticsSource reports the Winback spot.
        if (analyticsSource == PlanesScreenVariantChooser.Spots.Winback.spotName) {
            winBackHandler?.onResume()
        }
    }

    override fun close(): Boolean {
        super.close()
        if (analyticsSource == PlanesScreenVariantChooser.Spots.Winback.spotName) {
            winBackHandler?.close()
        }
        interController.unlockInterstitials(TAG_PAUSE_INTER)
        // This is set on every close, not just the first.
        premiumPreferences.subsScreenClosedFirstStart = true

        return true
    }

    /**
     * Winback spot while the win-back handler is active, otherwise the "source" extra of the intent.
     */
    open val analyticsSource: String
        get() {
            // An active handler overrides the intent: a screen launched with the source "start"
            // still reports the Winback spot while isShouldHandleWinBack is true.
            winBackHandler?.let {
                if (it.isShouldHandleWinBack) {
                    return PlanesScreenVariantChooser.Spots.Winback.spotName
                }
            }
            // If there are no extras or no "source" key, this yields an empty string.
            return intent.extras?.getString("source", "").orEmpty()
        }

    override fun onProductPurchased(purchase: Purchase, isSubscription: Boolean) {
        lifecycleScope.launch {
            // API 26–27 logs the Android 8 event, API 28 and up logs the 9+ event, and older
            // versions log nothing.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P ->
                    eventLogger.logPurchase8Android()

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                    eventLogger.logPurchase9PlusAndroid()
            }

            premiumPreferences.premium = true
            PlatformsSdk.onPremiumConfigurationChanged(purchase.sku)
            subsCampaign.close()
        }
        super.onProductPurchased(purchase, isSubscription)
    }

    override fun onDestroy() {
        // The handler is torn down before the base activity is destroyed.
        winBackHandler?.onDestroy()
        super.onDestroy()
    }

    private companion object {
        @Deprecated("")
        const val TAG_PAUSE_INTER = "subs screen"
    }
}
