/*
 * Presents a group variant action as events only. show sends a GroupVariantEvent carrying the
 * session config id, which is skipped when no config exists, then logs the impression. The host
 * overload also dismisses the host activity.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.event.GroupVariantEvent

internal class GroupVariantActionDisplay(
    override val action: GroupVariantAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<GroupVariantAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        processor.context.session?.config?.also { config ->
            SessionManager.event(GroupVariantEvent(action.variant, config.id))
        }
        impression(processor.context)
    }

}
