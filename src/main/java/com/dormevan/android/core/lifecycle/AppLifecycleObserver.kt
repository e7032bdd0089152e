package com.dormevan.android.core.lifecycle

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the foreground: true once started, false once stopped, null before the
 * first event.
 */
interface AppLifecycleObserver {
    val startedFlow: StateFlow<Boolean?>
}
