package com.brivirel.flight.tracker.platforms.houston

/**
 * The name the Houston product config uses for [Period].
 */
typealias HoustonPeriod = Period
