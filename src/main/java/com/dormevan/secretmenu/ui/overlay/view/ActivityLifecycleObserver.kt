/*
 * Forwards only onStart and onDestroy to the two given lambdas, ignoring every other lifecycle
 * event.
 */
package com.dormevan.secretmenu.ui.overlay.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityLifecycleObserver(
    private val onStartAction: () -> Unit,
    private val onDestroyAction: () -> Unit,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        onStartAction()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyAction()
    }
}
