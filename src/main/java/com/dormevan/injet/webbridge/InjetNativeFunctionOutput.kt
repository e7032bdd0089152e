package com.dormevan.injet.webbridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for the output of a native function.
 *
 * @property type type for this output served as String identifier
 * @property data payload of type [T]
 */
@JsonClass(generateAdapter = true)
public data class InjetNativeFunctionOutput<T>(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    val data: T,
) {
    /**
     * Empty companion object so that extension functions can be declared on
     * InjetNativeFunctionOutput.Companion.
     */
    public companion object
}
