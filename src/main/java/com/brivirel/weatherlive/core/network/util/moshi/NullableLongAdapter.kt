package com.brivirel.weatherlive.core.network.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads a Long field of the feed that may come as null, as a number or as a string; null and
 * empty or unparsable strings give null.
 */
class NullableLongAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Long? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull<Long>()
        JsonReader.Token.STRING -> reader.nextString().trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }
        else -> reader.nextLong()
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Long?) {
        writer.value(value)
    }
}
