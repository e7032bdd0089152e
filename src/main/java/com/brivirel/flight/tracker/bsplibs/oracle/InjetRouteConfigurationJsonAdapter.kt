/*
 * Reads and writes InjetRouteConfiguration as a JSON object with one required string key, default.
 * Both directions hand the string itself to Moshi's String adapter.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InjetRouteConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<InjetRouteConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): InjetRouteConfiguration {
        reader.beginObject()
        var default: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for default and -1 for any other key, whose name and value are
            // skipped. A repeated default key keeps its last value.
            when (reader.selectName(options)) {
                0 -> default = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("default", "default", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null value fails at the key itself, while a missing key fails only here, after the
        // whole object is read.
        return InjetRouteConfiguration(default ?: throw Util.missingProperty("default", "default", reader))
    }

    override fun toJson(writer: JsonWriter, value_: InjetRouteConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        stringAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    /**
     * A capacity of 45 fits exactly: 21 characters of prefix, 23 of type name and one parenthesis.
     */
    override fun toString(): String =
        StringBuilder(45).append("GeneratedJsonAdapter(").append("InjetRouteConfiguration").append(')').toString()
}
