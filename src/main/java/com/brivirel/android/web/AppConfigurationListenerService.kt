/*
 * Keeps a cached night-mode flag in step with the system and calls HelpManager.update() only when
 * that flag flips. The flag is seeded in onCreate, then rechecked on configuration changes, on
 * each start command, and on every activity state that passes ActivityStateFilter. The companion
 * helpers log any failure to start or stop the service instead of throwing it.
 */
package com.brivirel.android.web

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.web.help.HelpManager
import com.brivirel.android.web.utils.isNightMode
import io.reactivex.disposables.Disposable

class AppConfigurationListenerService : Service() {
  companion object {
    fun startService(app: Application) {
      try {
        app.startService(Intent(app, AppConfigurationListenerService::class.java))
      } catch (e: Throwable) {
        WebManager.logWarning(e)
      }
    }

    fun stopService(app: Application) {
      try {
        app.stopService(Intent(app, AppConfigurationListenerService::class.java))
      } catch (e: Throwable) {
        WebManager.logWarning(e)
      }
    }
  }

  /**
   * Last seen night-mode value, compared with isNightMode() so that an update fires only on a real
   * change.
   */
  private var nightMode: Boolean = false
  private lateinit var disposable: Disposable

  private fun logMessage(msg: String) {
    WebManager.logVerbose(msg)
  }

  private fun updateNightMode() {
    val nextNightMode = isNightMode()
    if (nightMode == nextNightMode) return

    nightMode = nextNightMode
    logMessage("night mode changed to $nextNightMode")
    HelpManager.update()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    updateNightMode()
  }

  override fun onCreate() {
    super.onCreate()
    // Seeding here means a later check triggers no update unless the mode actually differs from
    // this value.
    nightMode = isNightMode()
    logMessage("configuration listener service started, night mode: $nightMode")
    disposable = SessionTracker
        .getInstance()
        .observeActivityStates()
        .filter(ActivityStateFilter)
        .subscribe { updateNightMode() }
  }

  override fun onDestroy() {
    // Ends the activity-state subscription; onCreate must have run first, because disposable is
    // lateinit.
    disposable.dispose()
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    updateNightMode()
    return super.onStartCommand(intent, flags, startId)
  }

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }
}
