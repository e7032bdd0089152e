package com.dormevan.forceupdater

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.dormevan.android.core.utils.UrlLauncher
import com.dormevan.core.functional.getOrNull
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.models.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Asks the user to update when Oracle's settings say this build is too old: a build below the
 * required number must update (the dialog can't be dismissed), one below the suggested number may.
 */
class ForceUpdater internal constructor(
    private val application: Application,
    private val oracle: Oracle,
    private val buildNumber: Long,
) {
    enum class Update { NONE, SUGGESTED, REQUIRED }

    private var resumed: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumed = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumed?.get() === activity) resumed = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Decides whether an update is due and, if so, asks over the screen in front.
     */
    suspend fun checkForUpdate(): Update {
        val settings = oracle.settings() ?: oracle.fetchSettings().getOrNull() ?: return Update.NONE
        val update = updateFor(settings, buildNumber)
        if (update != Update.NONE) {
            withContext(Dispatchers.Main) { resumed?.get()?.let { show(it, update) } }
        }
        return update
    }

    private fun show(activity: Activity, update: Update) {
        val required = update == Update.REQUIRED
        AlertDialog.Builder(activity)
            .setTitle(ForceUpdaterStrings.updateTitle)
            .setMessage(ForceUpdaterStrings.updateMessage)
            .setCancelable(!required)
            .setPositiveButton(ForceUpdaterStrings.updateButton, null)
            .apply { if (!required) setNegativeButton(ForceUpdaterStrings.laterButton, null) }
            .show()
            .apply {
                // A listener set on the button after show() doesn't dismiss by itself: a required
                // update stays up after the store opens, a suggested one closes.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    UrlLauncher.openUrl(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")
                    if (!required) dismiss()
                }
            }
    }

    companion object {
        internal fun updateFor(settings: Settings, buildNumber: Long): Update = when {
            buildNumber < settings.minRequiredBuildNumber -> Update.REQUIRED
            buildNumber < settings.minSuggestedBuildNumber -> Update.SUGGESTED
            else -> Update.NONE
        }

        fun create(application: Application, oracle: Oracle): ForceUpdater {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            @Suppress("DEPRECATION")
            val build = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            return ForceUpdater(application, oracle, build)
        }
    }
}
