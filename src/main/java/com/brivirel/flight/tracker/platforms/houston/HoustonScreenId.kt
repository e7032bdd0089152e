package com.brivirel.flight.tracker.platforms.houston

/**
 * The name the Houston spot config uses for [com.brivirel.flight.tracker.platforms.ScreenId].
 */
typealias HoustonScreenId = com.brivirel.flight.tracker.platforms.ScreenId
