/*
 * Bridges the Amazon bid SDK's callback interface to a suspended coroutine. A success resumes it
 * with the bid response. A failure logs the code and message and resumes it with null instead of
 * an exception.
 */
package com.brivirel.ads.bidding

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.brivirel.ads.AdLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AmazonAdCallback internal constructor(
    private val continuation: CancellableContinuation<DTBAdResponse?>
) : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        val errorCode = adError.code
        val error = adError.message
        AdLogger.debug("AmazonBidding", "DTBAdCallback onFailure, code:$errorCode, msg:$error")
        // The isActive check skips resuming a continuation that has been cancelled or is no longer
        // waiting.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        AdLogger.debug("AmazonBidding", "DTBAdCallback onSuccess: $dtbAdResponse")
        if (continuation.isActive) {
            continuation.resume(dtbAdResponse)
        }
    }
}
