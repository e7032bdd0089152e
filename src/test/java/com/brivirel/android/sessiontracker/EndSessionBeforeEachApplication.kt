package com.brivirel.android.sessiontracker

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates an Application per test in one process, while the session tracker stays the
 * first one's. Before each Application is created, a session an earlier test began is ended, as
 * the end of that test's process would end it, so the new Application's platform SDK starts
 * without one.
 */
class EndSessionBeforeEachApplication : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val tracker = SessionTracker::class.java.getDeclaredField("sSessionTracker").apply { isAccessible = true }
        (tracker.get(null) as SessionTracker?)?.endSession()
    }
}
