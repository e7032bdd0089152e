/*
 * Parses JSON location responses. Text starting with '[' takes the list path, which turns each
 * array element back into a string and hands it to the single-object parser. Text starting with
 * '{' takes the single path, which copies fixed keys into a LocationInfoDataNetwork.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import org.json.JSONArray
import org.json.JSONObject

class BrivirelLocationInfoParser : LocationInfoParser {
    /**
     * Only the first character is checked, so text with leading whitespace fails both
     * applicability checks.
     */
    override fun isApplicableForParseMany(data: String) = data.isNotBlank() && data[0] == '['

    override fun isApplicableForParseSingle(data: String) = data.isNotBlank() && data[0] == '{'

    override fun parseList(srcData: String): List<LocationInfoDataNetwork> {
        val result = mutableListOf<LocationInfoDataNetwork>()
        val possibleCities = JSONArray(srcData)
        for (i in 0 until possibleCities.length()) {
            // optString gives each element's JSON text so that parse can read it again. Because
            // getString and getDouble throw JSONException on a missing key, one incomplete entry
            // fails the whole list.
            result.add(parse(possibleCities.optString(i)))
        }
        return result
    }

    override fun parse(srcData: String): LocationInfoDataNetwork {
        val jsonLocation = JSONObject(srcData)
        val locationInfo = LocationInfoDataNetwork().apply {
            id = jsonLocation.getString("id")
            aqiId = jsonLocation.getString("airLocationId")
            city = jsonLocation.getString("city")
            country = jsonLocation.getString("country")
            area = jsonLocation.getString("region")
            latitude = jsonLocation.getDouble("ltd")
            longitude = jsonLocation.getDouble("lng")
            countryCode = jsonLocation.getString("countryCode")
        }
        return locationInfo
    }
}
