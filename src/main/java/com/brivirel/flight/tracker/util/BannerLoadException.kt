/*
 * Wraps a failed ad load, putting the source and the ad error's codes into the message.
 */
package com.brivirel.flight.tracker.util

import com.applovin.mediation.MaxError

class BannerLoadException(source: String, error: MaxError) :
    Exception("$source failed with code ${error.code}/${error.mediatedNetworkErrorCode}: ${error.message}")
