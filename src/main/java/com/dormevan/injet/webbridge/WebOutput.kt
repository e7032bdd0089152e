package com.dormevan.injet.webbridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class representing an output coming from the web.
 *
 * On the web it might be represented like this:
 *
 * ```
 * {
 *  "type": "output_type",
 *  "data": { some data }
 * }
 * ```
 *
 * @property type the type of this output
 * @property data data obtained from the web, if any
 */
@JsonClass(generateAdapter = true)
public data class WebOutput(
    @Json(name = "type")
    public val type: String,
    @Json(name = "data")
    public val data: String? = null,
)
