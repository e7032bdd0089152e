/*
 * Converts PicoNetworkEvent to and from a JSON object keyed by id, timestamp, request_timestamp,
 * app, user, type and data. Adapters for String, primitive Double, PicoNetworkUser and untyped
 * values are requested from Moshi once in the constructor and shared by both directions. The
 * nested user object is handled entirely by the adapter Moshi supplies for PicoNetworkUser.
 * fromJson collects values into locals and, after the object closes, requires six of them, leaving
 * data optional and possibly null.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PicoNetworkEvent].
 *
 * */
class PicoNetworkEventJsonAdapter (
    moshi: Moshi
) : JsonAdapter<PicoNetworkEvent>() {
    /**
     * selectName maps these keys to 0 through 6 in this order, matching the when branches below;
     * any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id",
        "timestamp",
        "request_timestamp",
        "app",
        "user",
        "type",
        "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "id")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
            "timestamp")

    /**
     * The nested user object is delegated, so its key names and required fields are governed by
     * the adapter Moshi returns for PicoNetworkUser.
     */
    private val userAdapter: JsonAdapter<PicoNetworkUser> =
        moshi.adapter(PicoNetworkUser::class.java, emptySet(),
            "user")

    /**
     * Requested for Any, so data can hold any JSON value; with Moshi's standard object adapter
     * that means maps, lists, strings, doubles, booleans or null.
     */
    private val dataAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): PicoNetworkEvent {
        var id: String? = null
        var timestamp: Double? = null
        var requestTimestamp: Double? = null
        var app: String? = null
        var user: PicoNetworkUser? = null
        var type: String? = null
        var data: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader)
                }
                1 -> {
                    timestamp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp",
                        reader)
                }
                // Shares doubleAdapter with timestamp, so both values are read through the same
                // primitive Double adapter.
                2 -> {
                    requestTimestamp = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                        "requestTimestamp", "request_timestamp",
                        reader)
                }
                3 -> {
                    app = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "app", "app",
                        reader)
                }
                4 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user", "user",
                        reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type",
                        reader)
                }
                6 -> {
                    // Unlike the other branches, this one has no null check: an explicit null
                    // leaves data null, the same result as an absent key, so the two cases can't
                    // be told apart after reading.
                    data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required-field checks run in declaration order after endObject, and the first absent
        // field is the one reported; data is not checked.
        if (id == null) {
            throw Util.missingProperty("id", "id",
                reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp",
                reader)
        }
        if (requestTimestamp == null) {
            throw Util.missingProperty("requestTimestamp", "request_timestamp",
                reader)
        }
        if (app == null) {
            throw Util.missingProperty("app", "app",
                reader)
        }
        if (user == null) {
            throw Util.missingProperty("user", "user",
                reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type",
                reader)
        }

        // The six checked locals are smart-cast to non-null here, matching the non-null
        // constructor parameters, while data is passed through exactly as read.
        return PicoNetworkEvent(
            id,
            timestamp,
            requestTimestamp,
            app,
            user,
            type,
            data
        )
    }

    /**
     * All seven keys are written in the same order as options. The data key is written even when
     * its value is null, and handling of that null is left to dataAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: PicoNetworkEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        doubleAdapter.toJson(writer, value_.timestamp)
        writer.name("request_timestamp")
        doubleAdapter.toJson(writer, value_.requestTimestamp)
        writer.name("app")
        stringAdapter.toJson(writer, value_.app)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact output length: 21 for the prefix, 16 for PicoNetworkEvent and 1
        // for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("PicoNetworkEvent")
            append(')')
        }
    }
}
