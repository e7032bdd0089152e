/*
 * Robolectric tests of Pico event tracking in upload mode. pico() builds an instance from a fixed
 * config, the given uploader and a user id provider that returns user_id u1. It uses a scope on
 * Dispatchers.Unconfined, which starts launched work at once on the calling thread, so assertions
 * right after track() already see the upload. The tests follow one event to the uploader, keep a
 * refused batch until a flush succeeds, and drop user ids when profiling is not allowed.
 */
package com.dormevan.pico

import com.dormevan.core.serialization.JsonPayload
import com.dormevan.pico.domain.entities.RecordedPicoEvent
import com.dormevan.pico.domain.upload.PicoUploader
import com.dormevan.pico.stub.RecordingPicoUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PicoTest {

    private val config = object : Pico.Config {
        override fun uploadKey(): String = "key"
        override fun appId(): String = "tracker_test"
        override fun mode(): Pico.Mode = Pico.Mode.UPLOAD
        override fun isDebugLogging(): Boolean = false
    }

    private fun pico(uploader: PicoUploader) =
        Pico.create(config, uploader, { mapOf("user_id" to "u1") }, CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun loggedEventReachesTheRecorder() {
        val recorder = RecordingPicoUploader()
        pico(recorder).track("screen_shown", JsonPayload().put("screen", "map").put("first", true))

        // single() also checks that exactly one event was uploaded.
        val event = recorder.events.single()
        assertEquals("screen_shown", event.type)
        // The payload's values keep their types: a string and a boolean.
        assertEquals(mapOf("screen" to "map", "first" to true), event.data)
        assertEquals("tracker_test", event.app)
        assertEquals(mapOf("user_id" to "u1"), event.userIds)
    }

    @Test
    fun refusedBatchStaysQueuedUntilAccepted() = runBlocking {
        var accept = false
        val sent = ArrayList<RecordedPicoEvent>()
        // The lambda acts as the uploader: its result says whether the batch was taken, and it
        // keeps batches only while accept is true.
        val pico = pico { batch -> if (accept) sent.addAll(batch); accept }
        pico.track("a")
        // The refused upload leaves sent empty; the event stays queued for the next attempt.
        assertTrue(sent.isEmpty())

        accept = true
        // flush() returns true once the uploader accepts, and the event queued earlier is the one
        // delivered.
        assertTrue(pico.flush())
        assertEquals(listOf("a"), sent.map { it.type })
    }

    @Test
    fun withoutProfilingConsentEventsCarryNoUserIds() {
        val recorder = RecordingPicoUploader()
        val pico = pico(recorder)
        pico.isProfilingAllowed = false
        pico.track("a")
        // With profiling off, the event carries no user ids, even though the provider still
        // returns u1.
        assertFalse(recorder.events.single().userIds.isNotEmpty())
    }
}
