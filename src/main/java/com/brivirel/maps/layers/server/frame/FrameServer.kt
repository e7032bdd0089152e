/*
 * A layer server whose subclasses build a single request that takes no arguments.
 */
package com.brivirel.maps.layers.server.frame

import com.brivirel.maps.layers.server.LayerServer
import okhttp3.Request

abstract class FrameServer(url: String) : LayerServer(url) {
    abstract fun buildFrameRequest(): Request
}
