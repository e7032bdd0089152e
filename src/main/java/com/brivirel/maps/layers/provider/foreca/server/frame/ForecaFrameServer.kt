/*
 * Builds the frame-list request by adding fixed path segments to the default or given base URL,
 * then passes the URL to the inherited buildRequest.
 */
package com.brivirel.maps.layers.provider.foreca.server.frame

import com.brivirel.maps.layers.server.frame.FrameServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

class ForecaFrameServer(url: String = "https://radar-tiles.example") :
    FrameServer(url) {
    override fun buildFrameRequest(): Request {
        // Encoded segments keep any percent escapes as written, so they are not double-encoded.
        val url = url.toHttpUrl().newBuilder()
            .addEncodedPathSegment("meteoradar")
            .addEncodedPathSegment("map")
            .addEncodedPathSegment("frc")
            .addEncodedPathSegment("frame")
            .addEncodedPathSegment("40")
            .addEncodedPathSegment("-73")
            .build()
        return buildRequest(url)
    }
}
