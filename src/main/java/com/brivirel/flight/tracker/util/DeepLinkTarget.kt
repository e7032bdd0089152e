/*
 * Maps a deep-link URI path to the screen it should open, with the full graph as the fallback.
 */
package com.brivirel.flight.tracker.util

import android.net.Uri

/**
 * Type of specific screen to navigate by nav component deep link.
 * */
enum class DeepLinkTarget {
	NAVIGATION_GRAPH,
	SUBSCRIPTION_SCREEN,
	WEATHER_OVERLAY,
	NEAREST_FLIGHT,
	NEAREST_AIRPORT,
	FIRST_SAVED;

	companion object {

		const val DEEPLINK_SUBSCREEN_PATH = "/subscreen"
		const val DEEPLINK_WEATHER_OVERLAY_PATH = "/weather_overlay"
		const val DEEPLINK_NEAREST_FLIGHT_PATH = "/nearest_flight"
		const val DEEPLINK_NEAREST_AIRPORT_PATH = "/nearest_airport"

		/**
		 * The path must match exactly: "/subscreen" gives SUBSCRIPTION_SCREEN, but "/subscreen/"
		 * or a null path gives NAVIGATION_GRAPH. FIRST_SAVED is never returned here.
		 */
		fun fromUri(uri: Uri) = when (uri.path) {
			DEEPLINK_SUBSCREEN_PATH -> SUBSCRIPTION_SCREEN
			DEEPLINK_WEATHER_OVERLAY_PATH -> WEATHER_OVERLAY
			DEEPLINK_NEAREST_FLIGHT_PATH -> NEAREST_FLIGHT
			DEEPLINK_NEAREST_AIRPORT_PATH -> NEAREST_AIRPORT
			else -> NAVIGATION_GRAPH
		}
	}
}
