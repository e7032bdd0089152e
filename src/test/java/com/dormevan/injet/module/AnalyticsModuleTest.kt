/*
 * Sends events from the page bridge through AnalyticsModule into a Pico whose uploads go to
 * RecordingPicoUploader, so the test can read the events back. Pico runs on an Unconfined scope,
 * which starts its launched work on the calling thread.
 */
package com.dormevan.injet.module

import com.dormevan.injet.webbridge.WebBridgeRegistry
import com.dormevan.pico.Pico
import com.dormevan.pico.stub.RecordingPicoUploader
import com.dormevan.serialization.json.defaultMoshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsModuleTest {

    private val recorder = RecordingPicoUploader()
    private val pico = Pico.create(
        object : Pico.Config {
            override fun uploadKey(): String = "key"
            override fun appId(): String = "tracker_test"
            override fun mode(): Pico.Mode = Pico.Mode.UPLOAD
            override fun isDebugLogging(): Boolean = false
        },
        recorder,
        scope = CoroutineScope(Dispatchers.Unconfined),
    )

    @Test
    fun userEventFromThePageReachesPicosRecorder() {
        // The registry callback stores each bridge function under its name. The functions are cast
        // to two-argument form when called.
        val functions = HashMap<String, Function2<*, *, *>>()
        val module = AnalyticsModule(pico, defaultMoshi())
        module.registerBridge(WebBridgeRegistry.create(module.moduleName) { name, function -> functions.put(name, function) })

        @Suppress("UNCHECKED_CAST")
        val track = functions.getValue("analytics.trackUserEvent") as Function2<String?, Any?, Any?>
        // The first argument is the event JSON with its name and info, and the second is null.
        track("""{"name": "paywall_shown", "info": {"spot": "start"}}""", null)

        val event = recorder.events.single()
        assertEquals("paywall_shown", event.type)
        // The event's name becomes the recorded type, and its info map becomes the data.
        assertEquals(mapOf("spot" to "start"), event.data)
    }

    @Test
    fun malformedEventIsDropped() {
        // The event has no "name", so trackUserEvent returns false and nothing is recorded.
        assertFalse(AnalyticsModule(pico, defaultMoshi()).trackUserEvent("""{"info": {}}"""))
        assertEquals(0, recorder.events.size)
    }
}
