/*
 * Watches activity resumes for the intent of an am4 notification tap. On the first resume whose
 * extras carry the am4 source and no processed flag, it marks the intent processed and passes the
 * extras to AppMessages4PushService.handleClicked together with the session flag. It then sends a
 * package-scoped open broadcast with the same extras. All other lifecycle events are ignored.
 */
package com.brivirel.am4.push.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.push.AppMessages4PushService
import com.brivirel.am4.util.Am4Log

/**
 * Detects app session opening and notifies about push notification open.
 */
internal class MarketingLifecycleCallbacks(private val context: Context) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // Activities launched without extras are skipped at once.
        val extras = activity.intent?.extras ?: return
        if (NotificationUtils.source(extras) == NotificationUtils.AM4_SOURCE &&
            !NotificationUtils.isProcessed(extras)
        ) {
            // Flagging first means later resumes of the same activity, which see the replaced
            // intent, do not report the open again.
            NotificationUtils.process(activity)
            Am4Log.d("Handling marketing payload: $extras")
            AppMessages4PushService.handleClicked(extras, NotificationUtils.isSessionSource(extras))
            notifyOpen(extras)
        }
    }

    // notify that activity with spot from campaign opened
    private fun notifyOpen(extras: Bundle?) {
        // open push notification handled
        val intent = Intent(NotificationUtils.ACTION_OPEN_BROADCAST)
        // Restricting the broadcast to this package limits delivery to the app's own receivers.
        intent.setPackage(context.packageName)
        if (extras != null) intent.putExtras(extras)
        context.sendBroadcast(intent)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
