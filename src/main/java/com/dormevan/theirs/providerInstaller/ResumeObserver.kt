/*
 * On each resume of the observed owner, launches a coroutine that calls updateIfNeededOrShowDialog
 * on the held updater with the stored activity.
 */
package com.dormevan.theirs.providerInstaller

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ResumeObserver(
    private val installer: SecurityProviderUpdater,
    private val activity: ComponentActivity,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // lifecycleScope cancels this coroutine when the owner is destroyed; every resume starts a
        // fresh launch.
        owner.lifecycleScope.launch {
            installer.updateIfNeededOrShowDialog(activity)
        }
    }
}
