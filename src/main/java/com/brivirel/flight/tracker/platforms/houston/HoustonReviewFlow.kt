package com.brivirel.flight.tracker.platforms.houston

/**
 * The name the Houston app preferences use for [ReviewFlow].
 */
typealias HoustonReviewFlow = ReviewFlow
