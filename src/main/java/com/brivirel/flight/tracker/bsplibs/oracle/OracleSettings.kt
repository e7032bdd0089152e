/*
 * Holds remote paywall, tracking and Injet options as one immutable value with non-null fields,
 * built from the raw entity's mapping.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import com.brivirel.flight.tracker.bsplibs.oracle.entities.WebPaywall

data class OracleSettings(
    val webPaywalls: Map<String, WebPaywall>,
    val isPlayfulPaywallEnabled: Boolean,
    val playfulPaywallProductIds: List<String>,
    val isInAppTrackingEnabled: Boolean,
    val isInjetEnabled: Boolean,
    val injetVersioningFileUrl: String,
    val shouldPresentInjetFullScreen: Boolean,
)
