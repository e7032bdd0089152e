/*
 * Builds the frames request for the default or given server by appending fixed path segments to
 * its URL and passing it to the inherited createRequest.
 */
package com.brivirel.maps.layers.provider.foreca.server.frame

import com.brivirel.maps.layers.server.frame.FramesInfoProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

private const val DEFAULT_URL = "https://api.tileserver.example"
class BrivirelRainSatelliteForecaFramesInfoProvider(
    url: String = DEFAULT_URL,
): FramesInfoProvider(url) {

    override fun createFramesRequest(): Request {
        // toHttpUrl throws IllegalArgumentException on a malformed url, and the segments go after
        // any path the url already has.
        return createRequest(url = url.toHttpUrl().newBuilder()
                .addEncodedPathSegment("meteoradar")
                .addEncodedPathSegment("map")
                .addEncodedPathSegment("frc")
                .addEncodedPathSegment("frame")
                .addEncodedPathSegment("40")
                .addEncodedPathSegment("-73")
                .build())
    }

}
