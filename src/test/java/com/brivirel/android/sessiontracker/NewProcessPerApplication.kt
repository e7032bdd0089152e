package com.brivirel.android.sessiontracker

import com.brivirel.android.web.WebStorage
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates an Application per test in one process, while the platform SDK's objects stay
 * from the first. Before each Application is created, what the end of an earlier test's process
 * would end goes: the session it began, the activities it tracked (resumed or not) and the web storage listeners its
 * start registered (one help manager per start), so the new Application's platform SDK starts as in
 * a new process.
 */
class NewProcessPerApplication : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val tracker = SessionTracker::class.java.getDeclaredField("sSessionTracker").apply { isAccessible = true }
        (tracker.get(null) as SessionTracker?)?.let {
            it.endSession()
            (SessionTracker::class.java.getDeclaredField("m_activities").apply { isAccessible = true }.get(it) as MutableMap<*, *>).clear()
            // Nor is one of them resumed or started.
            mapOf("mResumedActivity" to null, "m_resumedCount" to 0, "m_startedCount" to 0, "m_inForeground" to false)
                .forEach { (name, value) -> SessionTracker::class.java.getDeclaredField(name).apply { isAccessible = true }.set(it, value) }
        }
        val listeners = WebStorage::class.java.getDeclaredField("contentInfoDataListeners").apply { isAccessible = true }
        (listeners.get(null) as MutableList<*>).clear()
    }
}
