package com.mopub.rewarded

/**
 * Outcome of one rewarded video request, as logged in [RequestRewardedVideoEvent].
 */
enum class RequestResult {
    Success,
    Failure
}
