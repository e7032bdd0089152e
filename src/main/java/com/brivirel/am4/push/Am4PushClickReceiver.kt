package com.brivirel.am4.push

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.push.notification.NotificationUtils
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Receiver for a Push Notification click.
 */
class Am4PushClickReceiver : BroadcastReceiver() {

    private val app: Application get() = AppContext.app

    /**
     * Order is click handling, then app launch, then the opened broadcast; extras are null when
     * the intent or its extras are missing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras
        AppMessages4PushService.handleClicked(extras)
        route(extras)
        notifyOpen(extras)
    }

    /**
     * Launch app for push open.
     * If any of app activities visible, then visible activity is launched.
     * Otherwise the main activity is launched.
     *
     * @param extras Optional push payload extras.
     */
    private fun route(extras: Bundle?) {
        // Reopens the visible activity's class if there is one; otherwise the launcher intent is
        // used, which must exist or `!!` throws.
        val intent = SessionTracker.getInstance().topActivity
            ?.let { Intent(app, it::class.java) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        startApplication(intent, extras)
    }

    private fun startApplication(intent: Intent, extras: Bundle?) {
        // NEW_TASK is needed because the start comes from the application context; SINGLE_TOP with
        // CLEAR_TOP reuses an existing instance instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP

        if (extras != null) {
            intent.putExtras(extras)
        }
        app.startActivity(intent)
    }

    private fun notifyOpen(extras: Bundle?) {
        // Carries the same push extras that were passed to the launched activity.
        val intent = Intent(NotificationUtils.ACTION_OPEN_BROADCAST)
        intent.setPackage(app.packageName)
        if (extras != null) {
            intent.putExtras(extras)
        }
        app.sendBroadcast(intent)
    }
}
