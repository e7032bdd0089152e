/*
 * Uses a hand-made LifecycleOwner kept RESUMED, so each observer is active as soon as it is added.
 */
package com.brivirel.flight.tracker.util.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleEventLiveDataTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndIsNotReplayed() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val events = SingleEventLiveData<String>()
        val seen = mutableListOf<String>()
        events.observe(owner) { seen.add(it) }
        events.value = "a"
        // Added after "a" was set, this observer must not receive it; "b" then reaches only the
        // first observer, since seen never gets a "late" entry.
        events.observe(owner) { seen.add("late $it") }
        assertEquals(listOf("a"), seen)
        events.value = "b"
        assertEquals(listOf("a", "b"), seen)
    }
}
