/*
 * Settings for a web paywall: page url, query parameters and message flow.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import kotlinx.coroutines.flow.Flow

data class WebPaywallSettings(
    val url: String,
    val queryParams: Map<String, String>,
    val messageFlow: Flow<*>,
)
