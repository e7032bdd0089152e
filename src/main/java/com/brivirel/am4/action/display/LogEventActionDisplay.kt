/*
 * Turns a log-event action into a custom event sent through SessionManager, then records an
 * impression whose details hold the action name and any decoded parameters. preprocess has to run
 * before show for the parameters to be included. Otherwise the event and the impression details
 * carry the name alone. The hosted show does the same work and then dismisses the host activity.
 */
package com.brivirel.am4.action.display

import android.util.Base64
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.PendingEvent
import java.util.LinkedHashMap

internal class LogEventActionDisplay(
    override val action: LogEventAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<LogEventAction>, SelfHostedActionDisplay {

    /**
     * Decoded parameter text set by preprocess. It stays null when the action has no parameters or
     * decoding throws, and then the parameters key is left out of both the event and the details
     * map.
     */
    private var parameters: String? = null

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        val event = InnerCustomEvent(action.name)
        parameters?.let { event.attach(KEY_PARAMETERS, it) }
        SessionManager.event(event)

        // LinkedHashMap keeps insertion order, so the name always comes before the parameters.
        val details = LinkedHashMap<String, String>().apply {
            put(KEY_NAME, action.name)
            parameters?.let { put(KEY_PARAMETERS, it) }
        }
        impression(processor.context, details)
    }

    override suspend fun preprocess(context: RuleContext) {
        parameters = action.parameters?.let { decodeParameters(it) }
    }

    // Parameters arrive Base64-encoded; undecodable input yields null
    private fun decodeParameters(parameters: String) = try {
        // The Kotlin String(ByteArray) constructor reads the decoded bytes as UTF-8.
        String(Base64.decode(parameters, Base64.DEFAULT))
    } catch (e: Exception) {
        null
    }

    private class InnerCustomEvent(data: String) : CustomEvent(data), PendingEvent

    companion object {

        private const val KEY_NAME = "name"
        private const val KEY_PARAMETERS = "parameters"
    }
}
