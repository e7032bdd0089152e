/*
 * The SDK's public entry point, which forwards each call to SessionManager, or to its
 * deepLinkManager for link listeners. Loading the object first initializes BigFootAnalytics. init
 * starts SessionManager before the push service.
 */
package com.brivirel.am4

import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.core.LinkFormat
import com.brivirel.am4.push.AppMessages4PushService
import com.brivirel.bigfoot.model.events.AppEvent
import kotlinx.coroutines.flow.Flow

object AppMessages4 {

    /**
     * Runs once, on first access to the object, so analytics is set up before any forwarded call.
     */
    init {
        BigFootAnalytics.init()
    }

    val state: Flow<AmSessionState> = SessionManager.state

    var enabled: Boolean
        get() = SessionManager.enabled
        set(value) {
            SessionManager.enabled = value
        }

    var interstitialEnabled: Boolean
        get() = SessionManager.interstitialEnabled
        set(value) {
            SessionManager.interstitialEnabled = value
        }

    internal fun init(config: Am4SdkConfig) {
        SessionManager.init(config)
        AppMessages4PushService.init()
    }

    fun activate(spot: String, params: Map<String, String> = emptyMap()) {
        SessionManager.activate(spot, params)
    }

    fun event(event: AppEvent) {
        SessionManager.event(event)
    }

    fun setUserProperty(key: String, value: String) {
        SessionManager.setUserProperty(key, value)
    }

    /**
     * Listeners are keyed by LinkFormat, since removeDeepLinkListener takes only the format.
     */
    fun registerDeepLinkListener(
        format: LinkFormat,
        listener: (id: String, context: ActionContext) -> Boolean
    ) {
        SessionManager.deepLinkManager.registerDeepLinkListener(format, listener)
    }

    fun removeDeepLinkListener(format: LinkFormat) {
        SessionManager.deepLinkManager.removeDeepLinkListener(format)
    }
}
