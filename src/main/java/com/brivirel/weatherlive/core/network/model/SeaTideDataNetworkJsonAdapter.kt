/*
 * Maps SeaTideDataNetwork to and from a JSON object keyed u, t and h. fromJson reads each known
 * key through the adapter for its type, skips unknown keys, and clears one mask bit per key seen.
 * It then builds the object through the Kotlin default-argument constructor, so missing keys get
 * the class's defaults. toJson writes the three properties back under the same keys.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SeaTideDataNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeaTideDataNetwork>() {
    /**
     * The case numbers in fromJson follow this order: 0 for u, 1 for t, 2 for h.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("u", "t", "h")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tideTypeCode")

    /**
     * The boxed Double type lets h carry a JSON null, unlike u and t.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "tideHeight")

    @Volatile
    private var constructorRef: Constructor<SeaTideDataNetwork>? = null

    override fun fromJson(reader: JsonReader): SeaTideDataNetwork {
        var time = 0L
        // Bit 0 tracks time, bit 1 tideTypeCode and bit 2 tideHeight. Example: an object with only
        // u gives -1 and 0xfffffffe = 0xfffffffe, leaving bits 1 and 2 set for the constructor to
        // fill with defaults.
        var mask0 = -1
        reader.beginObject()
        var tideTypeCode: String? = null
        var tideHeight: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    time = longAdapter.fromJson(reader) ?: throw unexpectedNull("time", "u",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A JSON null for t throws, but a missing t leaves tideTypeCode null with bit
                    // 1 set, and the constructor resolves it.
                    tideTypeCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tideTypeCode",
                        "t", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit null is stored and still clears bit 2, so it replaces any
                    // default instead of falling back to it.
                    tideHeight = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Long, String, boxed Double, the mask, then the marker; a mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<SeaTideDataNetwork> = this.constructorRef ?:
            SeaTideDataNetwork::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it}
        return localConstructor.newInstance(
            time,
            tideTypeCode,
            tideHeight,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeaTideDataNetwork?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("u")
        longAdapter.toJson(writer, value_.time)
        writer.name("t")
        stringAdapter.toJson(writer, value_.tideTypeCode)
        writer.name("h")
        nullableDoubleAdapter.toJson(writer, value_.tideHeight)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SeaTideDataNetwork").append(')') }
}
