/*
 * Reads and writes a NetworkPacket as a JSON object with the keys user_id, sent_at and payloads,
 * which hold the properties userId, sentAt and events. Reading accepts the keys in any order,
 * stores each in a local and builds the packet only after the object is closed. Writing always
 * emits all three keys in that fixed order. The three delegate adapters come from the Moshi
 * instance passed in, so the event list is encoded by whatever adapter that instance has for
 * DebugEventForBackend.
 */
package com.dormevan.spidersense.domain.network.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi's codegen makes for [NetworkPacket] (the class asks for a generated adapter),
 * written out like the other checked-in adapters.
 */
class NetworkPacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkPacket>() {
    /**
     * The positions in this list are the indexes that selectName returns and that the when
     * branches below test: 0 is user_id, 1 is sent_at and 2 is payloads.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "sent_at", "payloads")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "sentAt")

    private val eventsAdapter: JsonAdapter<List<DebugEventForBackend>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DebugEventForBackend::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): NetworkPacket {
        var userId: String? = null
        var sentAt: Double? = null
        var events: List<DebugEventForBackend>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null under a known key fails at once here, rather than waiting
                // for the missing-property check after the loop.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                1 -> sentAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt",
                        "sent_at", reader)
                2 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                        "payloads", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the Elvis throws a missing-property
        // error that names both the Kotlin property and the JSON key.
        return NetworkPacket(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sent_at", reader),
            events = events ?: throw Util.missingProperty("events", "payloads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkPacket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("sent_at")
        doubleAdapter.toJson(writer, value_.sentAt)
        writer.name("payloads")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("NetworkPacket").append(')')
        }
}
