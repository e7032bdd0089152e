package com.brivirel.android.sessiontracker

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Runs while a session is on, so the process keeps the priority of a started service until the
 * session ends.
 */
class SessionService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context ?: return
            try {
                context.startService(Intent(context, SessionService::class.java))
            } catch (e: IllegalStateException) {
                // Not allowed while the app is in the background; the session goes on without it.
            }
        }

        @JvmStatic
        fun stop(context: Context?) {
            context ?: return
            context.stopService(Intent(context, SessionService::class.java))
        }
    }
}
