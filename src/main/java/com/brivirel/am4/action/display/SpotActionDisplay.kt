/*
 * Activates the action's spot as pending on the current session, then records an impression. The
 * hosted show does the same and dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.SpotAction

internal class SpotActionDisplay(
    override val action: SpotAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<SpotAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        // A null spot or a missing session skips activation, but the impression is still recorded.
        action.spot?.let {
            SessionManager.session?.activatePending(it)
        }
        impression(processor.context)
    }
}
