/*
 * Retry settings for app open loads; the defaults give three requests, 30 s apart.
 */
package com.applovin.appopen

import com.mopub.rewarded.RetryMode as AppOpenRetryMode

data class AppOpenManagerConfig(
    val retryCount: Int = 3,
    val retryInterval: Long = 30_000,
    val mode: AppOpenRetryMode = AppOpenRetryMode.RetrySequential
)
