/*
 * Forwards ad revenue events from the ads analytics tracker into Pico: each event arrives as a
 * JSON string and is turned into an ad revenue PicoEvent.
 */
package com.brivirel.flight.tracker.ads

import com.brivirel.ads.advertiser.AnalyticsTracker
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.ext.adRevenue
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

fun Pico.observeAdRevenue() {
    AnalyticsTracker.getInstance().addIlrdListener { event, _ ->
        logAdRevenue(this, event)
    }
}

private fun logAdRevenue(pico: Pico, event: String) {
    val json = JSONObject(event)
    // A missing field or a non-numeric revenue throws JSONException, which is logged, and the
    // event is dropped. The currency is always sent as "USD", and revenue is narrowed from Double
    // to Float.
    try {
        pico.log(
            PicoEvent.adRevenue(
                json.getString("ad_format"),
                json.getString("ad_unit_id"),
                json.getString("mediation"),
                json.getString("network_name"),
                "USD",
                json.getDouble("revenue").toFloat(),
            )
        )
    } catch (e: JSONException) {
        Timber.e(e)
    }
}
