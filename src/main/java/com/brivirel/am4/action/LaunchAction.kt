package com.brivirel.am4.action

import android.content.Intent
import android.os.Bundle

/**
 * What a campaign hands to the screen it opens: its action context, put into the screen's intent
 * or arguments, where [ActionContext.extract] reads it back.
 */
class LaunchAction(val context: ActionContext) {

    fun applyToIntent(intent: Intent) {
        context.attach(intent)
    }

    fun applyToBundle(bundle: Bundle) {
        context.attach(bundle)
    }
}
