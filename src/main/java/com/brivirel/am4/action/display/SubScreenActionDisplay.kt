/*
 * Opens the action's screen through the deep link manager's primary handler with context info. An
 * impression is recorded only when that handler reports success. There is no system-intent
 * fallback, so an unhandled screen just logs the false result.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.util.Am4Log

internal class SubScreenActionDisplay(
    override val action: SubScreenAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<SubScreenAction>, SelfHostedActionDisplay {

    /**
     * The host is dismissed whether or not the screen was handled.
     */
    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        val info = processor.context.createInfo()
        val handled = SessionManager.deepLinkManager.handlePrimary(action.screen, info)
        Am4Log.d("Sub screen opening result: $handled")
        if (handled) {
            impression(processor.context)
        }
    }
}
