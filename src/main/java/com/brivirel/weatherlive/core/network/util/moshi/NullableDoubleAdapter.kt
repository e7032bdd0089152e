package com.brivirel.weatherlive.core.network.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads a Double field of the feed that may come as null, as a number or as a string; null and
 * empty or unparsable strings give null.
 */
class NullableDoubleAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Double? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull<Double>()
        JsonReader.Token.STRING -> reader.nextString().trim().let { it.toDoubleOrNull() ?: null }
        else -> reader.nextDouble()
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Double?) {
        writer.value(value)
    }
}
