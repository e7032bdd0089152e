/*
 * Contract for one location-response format: the two checks look at the raw text so the caller can
 * pick which parse method to call.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork

interface LocationInfoParser {
    fun isApplicableForParseMany(data: String): Boolean
    fun isApplicableForParseSingle(data: String): Boolean

    fun parseList(srcData: String): List<LocationInfoDataNetwork>
    fun parse(srcData: String): LocationInfoDataNetwork
}
