/*
 * Display for actions with no dedicated type. It only logs and dismisses the host, records no
 * impression and offers no self-hosted show.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.Am4Log

internal class SimpleActionDisplay(
    override val action: Action,
    private val processor: InAppActionProcessor
) : ActionDisplay<Action> {

    override fun show(host: InAppActionActivity) {
        Am4Log.d("Unknown action type - empty display activated")
        host.dismiss()
    }
}
