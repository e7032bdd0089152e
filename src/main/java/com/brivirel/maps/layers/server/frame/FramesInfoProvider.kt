/*
 * Base for info providers that build the HTTP request for fetching frames.
 */
package com.brivirel.maps.layers.server.frame

import com.brivirel.maps.layers.server.InfoProvider
import okhttp3.Request

abstract class FramesInfoProvider(url: String) : InfoProvider(url) {

    abstract fun createFramesRequest(): Request

}
