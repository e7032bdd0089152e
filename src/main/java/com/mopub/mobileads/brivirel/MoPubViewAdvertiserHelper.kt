/*
 * A base class for a helper attached to a MoPubView that keeps the last ad response and serves its
 * fields with caller-supplied fallbacks. It forwards click and impression tracking to the
 * controller's AdViewControllerAdvertiserHelper, using the URLs from that response. It starts
 * viewability on an adapter by calling a method through reflection. On screen-on, it makes the ad
 * visible unless the keyguard is locked. Subclasses supply the pre-caching flag, adapter
 * invalidation and visibility changes.
 */
package com.mopub.mobileads.brivirel

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.mopub.common.logging.MoPubLog
import com.mopub.common.util.Reflection
import com.mopub.mobileads.AdViewController
import com.mopub.mobileads.MoPubView
import com.mopub.network.AdResponse

abstract class MoPubViewAdvertiserHelper {
    var adResponse: AdResponse? = null
    fun startViewAbility(customEventBannerAdapter: Any?) {
        // A null adapter is skipped. A missing or failing method is logged and swallowed, so
        // display continues.
        if (customEventBannerAdapter != null) {
            try {
                Reflection.MethodBuilder(customEventBannerAdapter, "startViewAbility")
                        .setAccessible()
                        .execute()
            } catch (e: Exception) {
                MoPubLog.e("Error starting viewability adapter", e)
            }
        }
    }

    abstract fun isPreCachingEnabled(): Boolean
    abstract fun setPreCachingEnabled(preCachingEnabled: Boolean)

    abstract fun invalidateMoPubAdapter()
    abstract fun setMoPubAdVisibility(visibility: Int)
    fun addScreenOnActionToFilter(filter: IntentFilter) {
        // This only adds the action; registering a receiver with the filter is left to the caller.
        filter.addAction(Intent.ACTION_SCREEN_ON)
    }

    var shouldSkipKeyguardProtection = false
    fun handleActionScreenOn(context: Context) {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (shouldSkipKeyguardProtection || keyguardManager == null || !keyguardManager.isKeyguardLocked) {
            setMoPubAdVisibility(View.VISIBLE)
        } else {
            MoPubLog.d("Screen is locked - don't start ad requests")
        }
    }

    fun adReady(customEventClassName: String?, view: MoPubView) {
        view.adReady(customEventClassName)
        MoPubLog.d("adReady: $customEventClassName")
    }

    /**
     * Try to register a click through after a user has interacted with an ad.
     */
    fun registerClickAdvertiser(controller: AdViewController) {
        val helper: AdViewControllerAdvertiserHelper = controller.adViewControllerAdvertiserHelper
        // With no saved response, both arguments are null and the subclass decides how to handle
        // them.
        helper.registerClick(adResponse?.clickTrackingUrl, adResponse?.customEventClassName)
    }

    fun trackImpressionAdvertiser(controller: AdViewController) {
        val helper: AdViewControllerAdvertiserHelper = controller.adViewControllerAdvertiserHelper
        helper.trackImpression(adResponse?.impressionTrackingUrls, adResponse?.customEventClassName)
    }

    fun getCustomEventClassName(defaultValue: String): String {
        // The default is returned only when no response is saved or its class name is null.
        return adResponse?.customEventClassName ?: defaultValue
    }

    fun getServerExtras(defaultValue: Map<String, String>): Map<String, String> {
        // The default is returned only when no response is saved or its server extras are null.
        return adResponse?.serverExtras ?: defaultValue
    }
}
