/*
 * Sends BigFoot events to Adjust as AdjustEvents built on the config's event token. Each event
 * carries a space-free event name and its flattened parameters packed as a JSON string. Property
 * updates are ignored.
 */
package com.brivirel.android.logger.consumer

import android.os.Bundle
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.brivirel.android.BaseAwaitLoggerProxy
import com.brivirel.android.Config
import com.brivirel.android.logger.registery.RegisteryFlavor
import com.brivirel.bigfoot.model.events.BigFootEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Logs events into the Adjust service under the event token from the config.
 * Logging stays disabled while the config provides no event token.
 */
class AdjustEventLogger : BaseAwaitLoggerProxy() {

    private var isEnabled = false

    override fun provideRegisteryFlavor(): String = RegisteryFlavor.ADJUST.value

    override fun onProperty(key: String, value: String) {}

    override fun onConfigAvailable(config: Config) {
        // A null or empty token disables logging. The flag is set before the base class handles
        // the config.
        isEnabled = !TextUtils.isEmpty(config.adjustEventToken)
        super.onConfigAvailable(config)
    }

    override fun onEvent(event: BigFootEvent) {
        // isEnabled starts false, so events return early until a config with a token has arrived.
        if (!isEnabled) return
        val config = config

        // Create a new AdjustEvent with the configured token
        val adjustEvent = AdjustEvent(config?.adjustEventToken)

        adjustEvent.addCallbackParameter(KEY_EVENT_NAME, normalize(event.uniqueName))
        packParameters(event.flattenParams())?.let { eventParams ->
            adjustEvent.addCallbackParameter(KEY_EVENT_PARAMS, eventParams)
        }

        // Tracking the event
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * For example, "Sign Up Done" becomes "Sign_Up_Done", and null stays null.
     */
    private fun normalize(value: String?) = value?.replace(" ", "_")

    /**
     * The bundle is copied key by key into a JSON object, for example {"plan":"pro"}. An empty
     * bundle returns null, so no eventparams callback parameter is added. If put throws a
     * JSONException, the loop stops and the partly filled object is still returned.
     */
    private fun packParameters(data: Bundle): String? {
        if (data.isEmpty) {
            return null
        }
        val jsonObject = JSONObject()
        try {
            for (key in data.keySet()) {
                jsonObject.put(key, data.getString(key))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
        return jsonObject.toString()
    }

    companion object {
        private const val KEY_EVENT_NAME = "eventname"
        private const val KEY_EVENT_PARAMS = "eventparams"
    }

}
