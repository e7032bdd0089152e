package com.dormevan.theirs

import android.app.Application
import androidx.activity.ComponentActivity
import com.dormevan.theirs.providerInstaller.ResumeObserver
import com.dormevan.theirs.providerInstaller.SecurityProviderUpdater

/**
 * Glue to other companies' services the SDK relies on: keeps the security provider that network
 * calls use up to date whenever a watched screen comes to the front.
 */
class Theirs internal constructor(
    private val updater: SecurityProviderUpdater,
    private val config: Config,
) {

    /**
     * What the app tells Theirs: which parts to run.
     */
    interface Config {
        fun isSecurityProviderUpdateEnabled(): Boolean
    }

    /**
     * Updates the security provider each time [activity] resumes, unless the app turned that off.
     */
    fun watch(activity: ComponentActivity) {
        if (config.isSecurityProviderUpdateEnabled()) {
            activity.lifecycle.addObserver(ResumeObserver(updater, activity))
        }
    }

    companion object {
        fun create(config: Config, application: Application): Theirs =
            Theirs(SecurityProviderUpdater(application), config)
    }
}
