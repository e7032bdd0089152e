/*
 * Sends a marker event through SessionManager when the action carries a marker, then records an
 * impression. The hosted show does the same and dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.event.MarkerEvent

internal class MarkerActionDisplay(
    override val action: MarkerAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<MarkerAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        // A null marker sends no event, but the impression below is still recorded.
        action.marker?.let {
            SessionManager.event(MarkerEvent(it))
        }
        impression(processor.context)
    }
}
