package com.mopub.rewarded

/**
 * How [RewardedVideoLoader] spaces its retries: every retry interval, or the retry interval
 * shared out among the retries.
 */
enum class RetryMode {
    RetrySequential,
    RetryInInterval
}
