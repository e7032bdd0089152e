/*
 * Opens the action's url, first offering it to the deep link manager and then falling back to a
 * system ACTION_VIEW intent started from an activity. The hosted show uses the host activity and
 * dismisses it afterwards. The self-hosted show takes the resumed activity from SessionTracker and
 * does nothing when no activity is resumed. An impression is recorded only when a listener handled
 * the url or the intent started without throwing.
 */
package com.brivirel.am4.action.display

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.sessiontracker.SessionTracker

internal class OpenUrlActionDisplay(
    override val action: OpenUrlAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<OpenUrlAction>, SelfHostedActionDisplay {

    override fun show(host: InAppActionActivity) {
        showInternal(host)
        host.dismiss()
    }

    override fun show() {
        val activity = SessionTracker.getInstance().resumedActivity
        if (activity == null) {
            Am4Log.d("No resumed activity found for openurl action")
            return
        }
        showInternal(activity)
    }

    private fun showInternal(activity: Activity) {
        val info = processor.context.createInfo()
        val handled = if (SessionManager.deepLinkManager.handle(action.url, info)) {
            true
        } else {
            val hint = "Deep link ${action.url} did not handle by deep link listeners - \n                try to open this url by system".trimMargin()
            Am4Log.d(hint)
            try {
                activity.startActivity(asUrlIntent(action.url, info))
                true
            } catch (ex: Exception) {
                Am4Log.e("Unable to run url ${action.url}", ex)
                false
            }
        }
        if (handled) {
            impression(processor.context)
        }
    }

    private fun asUrlIntent(url: String, info: ActionContext): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // The same context info offered to the deep link listeners is attached to the intent
            // for the receiving activity.
            info.attach(this)
        }
    }
}
