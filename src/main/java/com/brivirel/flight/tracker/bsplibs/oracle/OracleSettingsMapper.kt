package com.brivirel.flight.tracker.bsplibs.oracle

import com.brivirel.flight.tracker.bsplibs.oracle.entities.WebPaywall

/**
 * Missing webPaywalls, flags and product ids become empty or false; injet fields are copied
 * unchanged.
 */
fun OracleSettingsEntity.toOracleSettings(): OracleSettings {
    val mappedWebPaywalls =
        this.webPaywalls?.mapValues { (_, webPaywall) ->
            val productEntries = webPaywall.products.entries.toList()

            // Products split into parallel lists in map order: {"a" to "p1", "b" to "p2"} gives
            // keys [a, b] and ids [p1, p2].
            WebPaywall(
                link = webPaywall.link,
                productKeys = productEntries.map { it.key },
                productIds = productEntries.map { it.value },
            )
        }.orEmpty()

    return OracleSettings(
        webPaywalls = mappedWebPaywalls,
        isPlayfulPaywallEnabled = this.isPlayfulPaywallEnabled ?: false,
        playfulPaywallProductIds = this.playfulPaywallProductIds ?: emptyList(),
        isInAppTrackingEnabled = this.isInAppTrackingEnabled ?: false,
        isInjetEnabled = this.isInjetEnabled,
        injetVersioningFileUrl = this.injetVersioningFileUrl,
        shouldPresentInjetFullScreen = this.shouldPresentInjetFullScreen,
    )
}
