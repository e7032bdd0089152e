/*
 * Lets page JavaScript log events through SessionManager, run a named group of the campaign's
 * inner actions through the shared processor, or dismiss the in-app activity currently on top.
 */
package com.brivirel.am4.action.display.web

import android.webkit.JavascriptInterface

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.WebViewAction
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.util.putSafe

internal class AppMessagesWebBridge(
    val action: WebViewAction,
    val processor: InAppActionProcessor,
) {

    @Suppress("unused")
    @JavascriptInterface
    fun logEvent(name: String, data: String?) {
        val paramMap = buildMap<String, String> {
            putSafe("data", data)
            // Each event carries the page's data under the "data" key, plus the parameters built
            // from the processor's context info.
            processor.context.createInfo().toParams().forEach { (key, value) ->
                putSafe(key, value)
            }
        }
        SessionManager.event(WebBridgeEvent(name, paramMap))
    }

    @Suppress("unused")
    @JavascriptInterface
    fun action(name: String) {
        // This is null when the action has no inner-action map, has no entry for this name, or the
        // entry holds no actions; the call is then only logged.
        val actions = action.actions?.get(name)?.actions
        if (actions == null) {
            Am4Log.d("No web inner action found for name $name")
            return
        }
        processor.processActions(actions)
    }

    @Suppress("unused")
    @JavascriptInterface
    fun close() {
        // The top activity is looked up through SessionTracker rather than held here; if another
        // kind of activity is on top, nothing is dismissed.
        val foregroundActivity = SessionTracker.getInstance().topActivity
        (foregroundActivity as? InAppActionActivity)?.dismiss()
    }
}
