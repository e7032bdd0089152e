/*
 * Converts between ReportWeatherDataNetwork and a JSON object keyed txt, sky, pr and tE, using
 * Moshi. fromJson reads each known key into a local through the adapter for its type, skips
 * unknown keys, and clears one bit of a mask for each key it sees. It then builds the object
 * through the Kotlin default-argument constructor, so keys that never appeared take the class's
 * defaults. toJson writes all four properties back under the same keys, in a fixed order.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ReportWeatherDataNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportWeatherDataNetwork>() {
    /**
     * The index of each name is the case number that selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("txt", "sky", "pr", "tE")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "shortText")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "cloudsTypeId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "endTime")

    /**
     * Caches the reflective constructor on the first fromJson call; Volatile makes the cached
     * value visible across threads, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReportWeatherDataNetwork>? = null

    override fun fromJson(reader: JsonReader): ReportWeatherDataNetwork {
        var precipitationTypeId = 0
        var endTime = 0L
        reader.beginObject()
        var shortText: String? = null
        var cloudsTypeId = 0
        // A set bit i means constructor parameter i was absent, and every bit starts set. Example:
        // JSON holding only sky and tE gives -1 and not 2 and not 8 = 0xfffffff5, so bits 0 and 2
        // stay set and shortText and precipitationTypeId are left to the constructor's defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is kept as null rather than falling back to the default.
                    shortText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // For primitive fields an explicit JSON null throws a JsonDataException that
                    // names both the property and the JSON key.
                    cloudsTypeId = intAdapter.fromJson(reader) ?: throw unexpectedNull("cloudsTypeId",
                        "sky", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    precipitationTypeId = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("precipitationTypeId",
                        "pr", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime",
                        "tE", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the JVM constructor exactly: the four properties, then
        // the int mask, then the marker type that selects the default-argument constructor.
        val localConstructor: Constructor<ReportWeatherDataNetwork> = this.constructorRef ?:
            ReportWeatherDataNetwork::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,  Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it}
        // The trailing null fills the marker slot; absent keys pass placeholders (null, 0, 0L)
        // that the constructor replaces as the mask directs.
        return localConstructor.newInstance(
            shortText,
            cloudsTypeId,
            precipitationTypeId,
            endTime,
            mask0,
            null
        )
    }

    /**
     * Writes every property in key order; callers that hold a null value must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ReportWeatherDataNetwork?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("txt")
        nullableStringAdapter.toJson(writer, value_.shortText)
        writer.name("sky")
        intAdapter.toJson(writer, value_.cloudsTypeId)
        writer.name("pr")
        intAdapter.toJson(writer, value_.precipitationTypeId)
        writer.name("tE")
        longAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }

    /**
     * Names the adapter by its model type; 46 only presizes the builder.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ReportWeatherDataNetwork").append(')') }
}
