/*
 * Retry settings for the loader; defaults are three retries, 30000 ms apart, sequential.
 */
package com.mopub.rewarded

import java.util.concurrent.TimeUnit

data class RewardedVideoManagerConfig(
    val retryCount: Int = 3,
    val retryInterval: Long = TimeUnit.SECONDS.toMillis(30L),
    val mode: RetryMode = RetryMode.RetrySequential
)
