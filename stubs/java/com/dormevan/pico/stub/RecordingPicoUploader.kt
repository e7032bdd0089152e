// Stand-in for the analytics upload server that Pico sends events to, which can't be had here.
// It accepts every batch and records it: in memory, and as one JSON line per event in a file on
// this machine when a file is given.
package com.dormevan.pico.stub

import com.dormevan.pico.domain.entities.RecordedPicoEvent
import com.dormevan.pico.domain.upload.PicoUploader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

class RecordingPicoUploader(private val file: File? = null) : PicoUploader {
    private val recorded = ArrayList<RecordedPicoEvent>()
    private val lineAdapter = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )

    val events: List<RecordedPicoEvent>
        @Synchronized get() = recorded.toList()

    override suspend fun upload(events: List<RecordedPicoEvent>): Boolean {
        synchronized(this) {
            recorded.addAll(events)
            file?.let { out ->
                out.parentFile?.mkdirs()
                out.appendText(events.joinToString(separator = "") { lineAdapter.toJson(it.toLine()) + "\n" })
            }
        }
        return true
    }

    private fun RecordedPicoEvent.toLine(): Map<String, Any?> = mapOf(
        "id" to id,
        "timestamp" to timestamp,
        "app" to app,
        "user" to userIds,
        "type" to type,
        "data" to data,
    )
}
