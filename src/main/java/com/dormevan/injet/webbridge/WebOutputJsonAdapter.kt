/*
 * Converts WebOutput to and from JSON objects with "type" and "data" keys, handing each value to a
 * String adapter from the given Moshi instance. fromJson reads keys in any order, skips unknown
 * ones and records in a bit mask whether "data" appeared. toJson writes both keys every time,
 * including a null data.
 */
package com.dormevan.injet.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes a [WebOutput] as JSON.
 */
public class WebOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WebOutput>() {
    /**
     * selectName returns the index in this list: 0 for "type", 1 for "data", and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")

    // Constructor taking the default-value mask, looked up lazily when "data" is absent
    @Volatile
    private var constructorRef: Constructor<WebOutput>? = null

    public override fun fromJson(reader: JsonReader): WebOutput {
        var __type: String? = null
        var __data: String? = null
        // All bits set means every defaulted parameter is still missing; bit 1 stands for data.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> __type = typeAdapter.fromJson(reader) ?:
                        throw unexpectedNull("type", "type", reader)
                1 -> {
                    __data = dataAdapter.fromJson(reader)
                    // Clears bit 1, turning -1 into 0xfffffffd, to record that data was present
                    // even when its JSON value was null.
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When data appeared, the plain constructor is used; a missing type throws on either path.
        return if (_mask0 == 0xfffffffd.toInt()) {
            WebOutput(
                type = __type ?: throw missingProperty("type", "type", reader),
                data = __data
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is called with the mask, whose set
            // bit 1 makes data take its default of null.
            val localConstructor: Constructor<WebOutput> = this.constructorRef ?:
                    WebOutput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                __type ?: throw missingProperty("type", "type", reader),
                __data,
                _mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: WebOutput?) {
        val nonNullValue = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, nonNullValue.type)
        writer.name("data")
        dataAdapter.toJson(writer, nonNullValue.data)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WebOutput").append(')')
    }
}
