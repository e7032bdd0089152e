/*
 * Maps a JSON object with the keys ids, info and additional_info to and from a PicoNetworkUser.
 * Three delegate adapters are resolved from Moshi when this adapter is built: a string-to-string
 * map, the adapter for PicoNetworkBaseUserInfo, and a map whose values may be any JSON type.
 * fromJson accepts the keys in any order and skips unknown ones. It constructs the user only once
 * all three keys have been seen with non-null values. toJson emits the keys in the order ids,
 * info, additional_info.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PicoNetworkUser].
 */
public class PicoNetworkUserJsonAdapter(moshi: Moshi) : JsonAdapter<PicoNetworkUser>() {
    /**
     * Indexes 0 to 2 correspond to the when branches in fromJson; unlisted keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ids",
        "info",
        "additional_info"
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "ids"
    )

    private val picoNetworkBaseUserInfoAdapter: JsonAdapter<PicoNetworkBaseUserInfo> = moshi.adapter(
        PicoNetworkBaseUserInfo::class.java,
        emptySet(),
        "info"
    )

    /**
     * Because the value type is Any, entries may hold nested objects, arrays, strings, numbers,
     * booleans or null. The map itself, however, is still rejected when the whole additional_info
     * value is null.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "additionalInfo"
        )

    override fun fromJson(reader: JsonReader): PicoNetworkUser {
        var ids: Map<String, String>? = null
        var info: PicoNetworkBaseUserInfo? = null
        var additionalInfo: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // ids must be a JSON object whose values are all strings; other value types
                    // make the delegate throw.
                    ids = mapOfStringStringAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull(
                            "ids",
                            "ids",
                            reader
                        )
                    }
                }

                1 -> {
                    info = picoNetworkBaseUserInfoAdapter.fromJson(reader)
                    if (info == null) {
                        throw Util.unexpectedNull(
                            "info",
                            "info",
                            reader
                        )
                    }
                }

                2 -> {
                    additionalInfo = mapOfStringAnyAdapter.fromJson(reader)
                    if (additionalInfo == null) {
                        throw Util.unexpectedNull(
                            "additionalInfo",
                            "additional_info",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Skipping keeps unknown keys from failing the read, so extra server fields
                    // are simply ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each failure message names both the Kotlin property and the JSON key, for example
        // additionalInfo and additional_info.
        return PicoNetworkUser(
            ids ?: throw Util.missingProperty("ids", "ids", reader),
            info ?: throw Util.missingProperty("info", "info", reader),
            additionalInfo ?: throw Util.missingProperty(
                "additionalInfo",
                "additional_info",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PicoNetworkUser?
    ) {
        // Callers that need to write a null user must use nullSafe(), which handles null before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ids")
        mapOfStringStringAdapter.toJson(writer, value.ids)

        writer.name("info")
        picoNetworkBaseUserInfoAdapter.toJson(writer, value.info)

        writer.name("additional_info")
        mapOfStringAnyAdapter.toJson(writer, value.additionalInfo)

        writer.endObject()
    }

    /**
     * The capacity of 37 equals 21 prefix characters, 15 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PicoNetworkUser").append(')')
    }
}
