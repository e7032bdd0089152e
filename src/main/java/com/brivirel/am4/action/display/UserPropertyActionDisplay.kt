/*
 * Sets a user property from the action's key and value through SessionManager and records an
 * impression. The hosted show does the same and dismisses the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.UserPropertyAction

internal class UserPropertyActionDisplay(
    override val action: UserPropertyAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<UserPropertyAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        show()
        host.dismiss()
    }

    override fun show() {
        val key = action.key
        val value = action.value
        // Both key and value must be non-null for the property to be set. The impression is
        // recorded either way.
        if (key != null && value != null) {
            SessionManager.setUserProperty(key, value)
        }
        impression(processor.context)
    }
}
