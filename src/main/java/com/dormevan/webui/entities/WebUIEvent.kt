package com.dormevan.webui.entities

import org.json.JSONObject

/**
 * Represents an event received from WebUI.
 *
 * @property name The name of the event.
 * @property payload Additional relevant information associated with the event.
 */
internal sealed class WebUIEvent(open val name: String, open val payload: JSONObject) {
    /**
     * `state` event; it contains the state of the WebUI page and a loading boolean.
     *
     * @property state The current state of the WebUI page.
     * @property isLoading A boolean indicating whether the WebUI page is loading.
     */
    internal data class State(
        private val state: JSONObject,
        val isLoading: Boolean
    ) : WebUIEvent("state", state)
}
