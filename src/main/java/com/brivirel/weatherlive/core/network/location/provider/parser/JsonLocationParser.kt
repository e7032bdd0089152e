/*
 * Parses JSON location responses. An array body becomes a list of locations, and an object body is
 * reported as an error-shaped response that parse turns into a single location. Fixed keys are
 * mapped onto a fresh LocationInfoDataNetwork.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import org.json.JSONArray
import org.json.JSONObject

class JsonLocationParser : LocationResponseParser {

    override fun accepts(responseBody: String): Boolean {
        // Only the first character is checked, so whitespace before '[' leaves the body
        // unaccepted.
        return responseBody.isNotBlank() && responseBody[0] == '['
    }

    override fun isErrorResponse(responseBody: String): Boolean {
        return responseBody.isNotBlank() && responseBody[0] == '{'
    }

    override fun parseList(responseBody: String): List<LocationInfoDataNetwork> {
        return mutableListOf<LocationInfoDataNetwork>().also { list ->
            val jsonArray = JSONArray(responseBody)
            for (n in 0 until jsonArray.length()) {
                // Each element is turned back into text with optString and parsed again as an
                // object, so a non-object element makes JSONObject throw.
                list.add(parse(jsonArray.optString(n)))
            }
        }
    }

    override fun parse(responseBody: String): LocationInfoDataNetwork {
        val jsonObject = JSONObject(responseBody)

        return LocationInfoDataNetwork().apply {
            // Every key is required: getString and getDouble throw JSONException when a key is
            // missing.
            id = jsonObject.getString("id")
            aqiId = jsonObject.getString("airLocationId")
            city = jsonObject.getString("city")
            country = jsonObject.getString("country")
            area = jsonObject.getString("region")
            latitude = jsonObject.getDouble("ltd")
            longitude = jsonObject.getDouble("lng")
            countryCode = jsonObject.getString("countryCode")
        }
    }
}
