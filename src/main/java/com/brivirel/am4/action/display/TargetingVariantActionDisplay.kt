/*
 * Sends an event carrying the action's variant together with the session config id and the
 * campaign id, then records an impression. The hosted show also dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.event.TargetingVariantEvent

internal class TargetingVariantActionDisplay(
    override val action: TargetingVariantAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<TargetingVariantAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        val config = processor.context.session?.config
        val campaign = processor.context.campaign
        // Without a session config or a campaign in the processor context no event is sent, though
        // the impression is still recorded.
        if (config != null && campaign != null) {
            SessionManager.event(TargetingVariantEvent(action.variant, config.id, campaign.id))
        }
        impression(processor.context)
    }
}
