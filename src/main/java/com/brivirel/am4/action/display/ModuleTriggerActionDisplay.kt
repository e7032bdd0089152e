/*
 * Fires an internal trigger for the action's url, passing parameters built from the processor
 * context's info, then records an impression. Both show variants run execute, and the hosted one
 * also dismisses the host afterwards.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.ModuleTriggerAction
import com.brivirel.android.trigger.InternalTriggerManager

internal class ModuleTriggerActionDisplay(
    override val action: ModuleTriggerAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<ModuleTriggerAction>, SelfHostedActionDisplay {

    override fun show() {
        execute()
    }

    override fun show(host: InAppActionActivity) {
        execute()
        host.dismiss()
    }

    private fun execute() {
        val params = processor.context.createInfo().toParams()
        InternalTriggerManager.trigger(action.url, params)
        // The trigger call's outcome is not checked, so the impression is recorded regardless.
        impression(processor.context)
    }
}
