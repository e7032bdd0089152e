/*
 * Presents a variant action by recording events instead of drawing UI. show sends an
 * ActionVariantEvent and then the shared impression, and the host-based overload does the same
 * before closing the host activity.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.event.ActionVariantEvent

internal class ActionsVariantActionDisplay(
    override val action: VariantAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<VariantAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        val config = processor.context.session?.config
        val campaign = processor.context.campaign
        val group = processor.context.actionGroup
        // The variant event needs all three ids and is skipped if any is missing, while impression
        // still runs and applies its own check.
        if (config != null && group != null && campaign != null) {
            SessionManager.event(
                ActionVariantEvent(action.variant, config.id, campaign.id, group.id)
            )
        }
        impression(processor.context)
    }

}
