/*
 * Fetches an Amazon bid response for one slot and hands it to a callback. Subclasses supply
 * whether bidding is on, the slot id and the ad size. requestKeywords checks the first two,
 * suspends on a DTBAdRequest through AmazonAdCallback in a background scope, and then passes the
 * response or null to the callback on the main thread.
 */
package com.brivirel.ads.bidding

import android.text.TextUtils
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.brivirel.ads.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

abstract class AmazonBidder {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later requests.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    abstract fun isEnabled(): Boolean

    abstract fun getSlotId(): String?

    abstract fun getAdSize(): DTBAdSize?

    private suspend fun requestAd(): DTBAdResponse? = suspendCancellableCoroutine { c ->
        val request = DTBAdRequest()
        request.setSizes(getAdSize())
        request.loadAd(AmazonAdCallback(c))
    }

    private fun loadKeywordsIfEnabled(onReceived: (response: DTBAdResponse?) -> Unit) {
        // When bidding is disabled or the slot id is null or empty, the callback runs immediately
        // on the caller's thread, not on the main thread.
        if (isEnabled() && !TextUtils.isEmpty(getSlotId())) {
            scope.launch {
                val response = runCatching {
                    requestAd()
                }.onFailure {
                    AdLogger.warn("AmazonBidding", "Keys can't be loaded - request failed")
                }.getOrNull()
                withContext(Dispatchers.Main) {
                    onReceived.invoke(response)
                }
            }
        } else {
            AdLogger.warn("AmazonBidding", "Keys can't be loaded - not enabled")
            onReceived.invoke(null)
        }
    }

    fun requestKeywords(onReceived: (response: DTBAdResponse?) -> Unit) {
        AdLogger.debug("AmazonBidding", "Try to load keywords")
        loadKeywordsIfEnabled(onReceived)
    }
}
