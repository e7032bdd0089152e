package com.brivirel.weatherlive.core.network.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads a Int field of the feed that may come as null, as a number or as a string; null and
 * empty or unparsable strings give null.
 */
class NullableIntAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Int? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull<Int>()
        JsonReader.Token.STRING -> reader.nextString().trim().let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
        else -> reader.nextInt()
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Int?) {
        writer.value(value)
    }
}
