/*
 * Drives a bare Activity through its lifecycle under Robolectric and records, in order, every
 * value the tracker's session-state stream emits. Before each test the singleton field is saved
 * and cleared, and afterwards it is put back, so the tracker used here is initialised with this
 * test's application. Each test subscribes before the Activity exists and advances the paused main
 * looper by set amounts of time.
 */
package com.brivirel.android.sessiontracker

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {

    /**
     * This is plain reflection on a private static field, so if the field is renamed,
     * getDeclaredField throws and every test in the class fails at construction.
     */
    private val trackerField = SessionTracker::class.java.getDeclaredField("sSessionTracker").apply { isAccessible = true }
    private var processTracker: Any? = null

    @Before
    fun freshTracker() {
        // The tracker is a process-wide singleton; each test's application needs its own.
        processTracker = trackerField.get(null)
        // The old object is kept in processTracker first, even when it is null, so that @After
        // restores exactly what was there.
        trackerField.set(null, null)
    }

    @After
    fun processTrackerBack() {
        // The objects that later tests' starts find in the process keep listening to the process's tracker.
        trackerField.set(null, processTracker)
    }

    @Test
    fun resumeBeginsSessionAndLeavingEndsItAfterTimeout() {
        val tracker = SessionTracker.getInstance()
        tracker.init(RuntimeEnvironment.getApplication())
        val states = mutableListOf<Int>()
        // The subscription comes before the Activity is built so that the first value is not
        // missed. The asserts right after each lifecycle call expect the values to arrive without
        // running the looper.
        tracker.observeSessionState().subscribe { states += it }

        // setup() runs create, start and resume, which produce the single value 101.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf(101), states)
        assertSame(controller.get(), tracker.topActivity)
        assertSame(controller.get(), tracker.resumedActivity)

        controller.pause().stop()
        assertEquals(200, states.last())
        // Nothing further arrives until the main looper is moved forward: pause and stop append
        // only 200, and the 2 seconds of looper time add 202.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(listOf(101, 200, 202), states)
    }

    @Test
    fun comingBackWithinTimeoutKeepsTheSession() {
        val tracker = SessionTracker.getInstance()
        tracker.init(RuntimeEnvironment.getApplication())
        val states = mutableListOf<Int>()
        tracker.observeSessionState().subscribe { states += it }

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        controller.start().resume()
        // The Activity came back after 1 second, so the list ends with 201 instead of 202, and
        // even 5 more seconds add no 202.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(listOf(101, 200, 201), states)
    }
}
