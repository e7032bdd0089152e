package com.brivirel.flight.tracker.ui.activities.subs.playful

import com.dormevan.uicomponent.paywall.playful.PlayfulPaywallProduct

/**
 * What the playful paywall shows: its products, and whether billing is still loading them.
 */
data class PlayfulPaywallUiState(
    val products: List<PlayfulPaywallProduct> = emptyList(),
    val isLoading: Boolean = true,
)
