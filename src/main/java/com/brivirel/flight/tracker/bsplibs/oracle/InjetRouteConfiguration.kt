/*
 * A Moshi model holding one JSON string under the key default, which @Keep protects from
 * shrinking.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InjetRouteConfiguration(@Json(name = "default") val default: String)
