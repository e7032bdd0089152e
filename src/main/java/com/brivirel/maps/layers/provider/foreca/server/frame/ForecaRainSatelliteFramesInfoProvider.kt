/*
 * Builds an info-json.php request with fixed lon and lat values, the customer id and a token made
 * from privateKey, then passes it to the inherited buildRequest.
 */
package com.brivirel.maps.layers.provider.foreca.server.frame

import com.brivirel.maps.layers.server.frame.FrameServer
import com.brivirel.maps.layers.utils.generateForecaToken
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

private const val DEFAULT_URL = "https://gma-iac.foreca.com"
class ForecaRainSatelliteFramesInfoProvider(
    url: String = DEFAULT_URL,
    private val customerId: String,
    private val privateKey: String,
) : FrameServer(url) {
    override fun buildFrameRequest(): Request {
        return buildRequest(url.toHttpUrl().newBuilder()
            .addEncodedPathSegment("info-json.php")
            .addEncodedQueryParameter("lon", "-73")
            .addEncodedQueryParameter("lat", "40")
            .addEncodedQueryParameter("cid", customerId)
            .addQueryParameter("c", generateForecaToken(privateKey))
            .build(),
        )
    }
}
