/*
 * Holds a server's base URL and turns an OkHttp URL into a plain GET request, which subclasses may
 * override.
 */
package com.brivirel.maps.layers.server

import okhttp3.HttpUrl
import okhttp3.Request

abstract class LayerServer(protected val url: String) {

    protected open fun buildRequest(url: HttpUrl): Request {
        return Request.Builder()
            .url(url)
            .build()
    }
}
