/*
 * Converts between a JSON object with the keys seconds, name and daylight_saving and a
 * PicoNetworkTimezoneInfo, handing each value to an adapter fetched once from the Moshi instance
 * at construction. fromJson reads keys in any order into nullable locals and builds the instance
 * only after endObject. As a result, a missing key is reported only after the whole object has
 * been consumed. An explicit JSON null for any key is rejected, never defaulted. toJson always
 * writes the three keys in the same fixed order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PicoNetworkTimezoneInfo].
 */
public class PicoNetworkTimezoneInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PicoNetworkTimezoneInfo>() {
    /**
     * The positions here (0, 1, 2) are the numbers selectName returns in fromJson, so reordering
     * these strings means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "seconds",
        "name",
        "daylight_saving"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "seconds"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "daylightSaving"
    )

    override fun fromJson(reader: JsonReader): PicoNetworkTimezoneInfo {
        var seconds: Int? = null
        var name: String? = null
        var daylightSaving: Boolean? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one in its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seconds = intAdapter.fromJson(reader)
                    if (seconds == null) {
                        throw Util.unexpectedNull(
                            "seconds",
                            "seconds",
                            reader
                        )
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }

                2 -> {
                    daylightSaving = booleanAdapter.fromJson(reader)
                    if (daylightSaving == null) {
                        throw Util.unexpectedNull(
                            "daylightSaving",
                            "daylight_saving",
                            reader
                        )
                    }
                }

                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its value
                    // must be consumed so that the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local can still be null here only when its key never appeared, because null values
        // already threw inside the loop.
        return PicoNetworkTimezoneInfo(
            seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            daylightSaving ?: throw Util.missingProperty(
                "daylightSaving",
                "daylight_saving",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PicoNetworkTimezoneInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("seconds")
        intAdapter.toJson(writer, value.seconds)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("daylight_saving")
        booleanAdapter.toJson(writer, value.daylightSaving)

        writer.endObject()
    }

    /**
     * The capacity of 45 equals the result length: 21 characters for the prefix, 23 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PicoNetworkTimezoneInfo").append(')')
    }
}
