/*
 * Reports rewarded-ad impressions and clicks to the analytics tracker under the class name of the
 * adapter that serves the ad unit. Each report runs as a coroutine on the default dispatcher under
 * a supervisor job, so one failing report does not cancel the scope. The adapter comes from
 * MoPub's private ad-unit-to-adapter map, read through reflection.
 */
package com.mopub.rewarded

import com.brivirel.ads.OptimizerLog
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.hacker.ReflectionUtils
import com.mopub.mobileads.AdAdapter
import com.mopub.mobileads.MoPubRewardedAdManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object RewardedAdTracker : CoroutineScope {

    private const val TAG_REWARDED_TRACKER = "RewardedAdTracker"

    override val coroutineContext: CoroutineContext =
            Dispatchers.Default + SupervisorJob()

    fun trackImpression(adUnit: String) {
        launch {
            // Nothing is tracked when the unit has no adapter or the adapter has no base ad class
            // name.
            getAdaptersMap()[adUnit]?.baseAdClassName?.let { adName ->
                AnalyticsTracker.getInstance().trackRewardedImp(adName)
            }
        }
    }

    fun trackClick(adUnit: String) {
        launch {
            getAdaptersMap()[adUnit]?.baseAdClassName?.let { adName ->
                AnalyticsTracker.getInstance().trackRewardedClick(adName)
            }
        }
    }

    // Reads MoPub's internal ad unit -> adapter map via reflection
    internal fun getAdaptersMap(): Map<String, AdAdapter> {
        // If any step of the reflective read fails, the error is logged and an empty map is
        // returned, so the report is skipped.
        return runCatching {
            val sMeta = ReflectionUtils.getFieldValue<Any>(MoPubRewardedAdManager::class.java, "sInstance")
            val mMeta = ReflectionUtils.getFieldValue<Any>(MoPubRewardedAdManager::class.java, "mRewardedAdData", sMeta)
            @Suppress("UNCHECKED_CAST")
            ReflectionUtils.getFieldValue<Any>(mMeta.javaClass, "mAdUnitToAdAdapterMap", mMeta) as Map<String, AdAdapter>
        }.onFailure {
            OptimizerLog.e(TAG_REWARDED_TRACKER, it.message, it)
        }.getOrNull() ?: emptyMap()
    }

}
