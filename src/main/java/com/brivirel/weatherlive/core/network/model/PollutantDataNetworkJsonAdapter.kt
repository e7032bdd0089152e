/*
 * Converts between pollutant JSON objects and PollutantDataNetwork, reading two required strings
 * and two optional numbers. Unlike the location and hour adapters, it needs no mask or reflection
 * because it calls the constructor directly. An absent "valuePPB" or "valueUGM3" is therefore
 * passed as null rather than replaced by a class default.
 */
package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PollutantDataNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollutantDataNetwork>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "name", "valuePPB", "valueUGM3"
    )
    /**
     * Shared by "type" and "name"; it returns null for a JSON null, which both branches turn into
     * an unexpectedNull failure.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "ppbValue"
    )


    override fun toString(): String = "GeneratedJsonAdapter(" + "PollutantDataNetwork" + ')'

    /**
     * Fails if "type" or "name" is missing or null; the two numbers may be absent, null or
     * present, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PollutantDataNetwork {
        reader.beginObject()

        var type: String? = null
        var name: String? = null
        var ppbValue: Double? = null
        var valueUGM3: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)
                }
                2 -> {
                    ppbValue = nullableDoubleAdapter.fromJson(reader)
                }
                3 -> {
                    valueUGM3 = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated in order, so an object lacking both strings reports "type" as
        // the missing property.
        return PollutantDataNetwork(
            type ?: throw missingProperty("type", "type", reader),
            name ?: throw missingProperty("name", "name", reader),
            ppbValue,
            valueUGM3,
        )
    }

    /**
     * Uses the same four keys that fromJson reads; a null number is written as null and dropped
     * with its name unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, network: PollutantDataNetwork?) {
        if (network == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, network.type)
        writer.name("name")
        stringAdapter.toJson(writer, network.name)
        writer.name("valuePPB")
        nullableDoubleAdapter.toJson(writer, network.ppbValue)
        writer.name("valueUGM3")
        nullableDoubleAdapter.toJson(writer, network.ugm3Value)
        writer.endObject()
    }
}
