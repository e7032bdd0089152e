package com.brivirel.am4.action.display.web

import com.brivirel.am4.event.CustomEvent

/**
 * An event a campaign's web page logs through the bridge, with its parameters.
 */
internal class WebBridgeEvent(name: String, params: Map<String, String>) : CustomEvent(name) {

    init {
        params.forEach { (key, value) -> attach(key, value) }
    }
}
