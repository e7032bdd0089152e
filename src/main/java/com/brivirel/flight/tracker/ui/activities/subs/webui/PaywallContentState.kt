package com.brivirel.flight.tracker.ui.activities.subs.webui

import kotlinx.coroutines.flow.Flow

/**
 * Screen state: either Loading, or a Paywall with its page url, query parameters, message flow and
 * loading flag.
 */
sealed interface PaywallContentState {
    data class Paywall(
        val url: String,
        val queryParams: Map<String, String>,
        val messageFlow: Flow<*>,
        val isLoading: Boolean,
    ) : PaywallContentState

    data object Loading : PaywallContentState
}
