package com.dormevan.pico.ext

import com.dormevan.pico.domain.entities.PicoEvent

/**
 * The revenue one ad impression earned, as the ad mediation reports it.
 */
fun PicoEvent.Companion.adRevenue(
    format: String,
    adUnitId: String,
    mediation: String,
    network: String,
    currency: String,
    revenue: Float,
): PicoEvent = PicoEvent(
    "ad_revenue",
    mapOf(
        "format" to format,
        "ad_unit_id" to adUnitId,
        "mediation" to mediation,
        "network" to network,
        "currency" to currency,
        "revenue" to revenue,
    ),
)
