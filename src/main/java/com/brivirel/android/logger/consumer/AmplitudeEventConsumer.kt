package com.brivirel.android.logger.consumer

import com.amplitude.api.Amplitude
import com.brivirel.android.event.AppEvent
import org.json.JSONObject

class AmplitudeEventConsumer : AppEventConsumer {

    override fun onEvent(event: AppEvent) {
        val name = event.name
        val data = JSONObject()
        // Every value is converted with toString, so each property reaches Amplitude as a string.
        event.data.keySet().forEach { key ->
            data.put(key, event.data.get(key)?.toString())
        }
        Amplitude.getInstance()
            .logEvent(name, data)
    }

    override fun setUserProperty(key: String, value: String?) {
        Amplitude.getInstance()
            .setUserProperties(JSONObject().apply { put(key, value) })

    }

}
