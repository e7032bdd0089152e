/*
 * Reports native ad impressions and clicks to AnalyticsTracker, each on a new coroutine on the
 * Default dispatcher, so the caller does not wait. Tracking URLs are read by reflection from the
 * private tracker sets of NativeAd, and the class name comes from the wrapped base ad. A
 * reflection failure is logged and yields an empty list, so tracking still runs without URLs.
 */
package com.mopub.nativeads

import com.brivirel.ads.OptimizerLog
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.hacker.ReflectionUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object NativeAdTracker : CoroutineScope {

    private const val TAG_NATIVE_TRACKER = "NativeAdTracker"

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope and blocking
     * later launches.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob()

    fun trackImpression(nativeAd: NativeAd) {
        launch {
            AnalyticsTracker.getInstance()
            .trackNativeImp(getAdClassName(nativeAd), getImpressionUrls(nativeAd))
        }
    }

    fun trackClick(nativeAd: NativeAd) {
        launch {
            AnalyticsTracker.getInstance()
            .trackNativeClick(getAdClassName(nativeAd), getClickUrls(nativeAd))
        }
    }

    /**
     * Uses the runtime class of the wrapped base ad, so each network adapter is reported under its
     * own name.
     */
    private fun getAdClassName(nativeAd: NativeAd) = nativeAd.baseNativeAd.javaClass.name

    private fun getImpressionUrls(nativeAd: NativeAd): List<String> {
        return getUrls(nativeAd, "mImpressionTrackers")
    }

    private fun getClickUrls(nativeAd: NativeAd): List<String> {
        return getUrls(nativeAd, "mClickTrackers")
    }

    // Reads the tracker url set from NativeAd's private field by reflection
    @Suppress("UNCHECKED_CAST")
    private fun getUrls(nativeAd: NativeAd, fieldName: String): List<String> = runCatching {
            // A missing field or a null or non-set value throws here, and the exception is caught
            // below; the element type is not checked by the cast.
            val urls = ReflectionUtils
                .getFieldValue(NativeAd::class.java, fieldName, nativeAd) as Set<String>
            urls.toList()
        }.onFailure {
            OptimizerLog.e(TAG_NATIVE_TRACKER, it.message, it)
    }.getOrNull() ?: emptyList()

}
