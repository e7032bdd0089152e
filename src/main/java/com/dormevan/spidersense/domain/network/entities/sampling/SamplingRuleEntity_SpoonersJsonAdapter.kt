/*
 * Converts a SamplingRuleEntity.Spooners to and from a JSON object with a single boolean "value"
 * key. Any other keys in the input are read past and dropped, so toJson does not write them back
 * out.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_SpoonersJsonAdapter(moshi: Moshi) :
    JsonAdapter<SamplingRuleEntity.Spooners>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val valueAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "value")

    public override fun fromJson(reader: JsonReader): SamplingRuleEntity.Spooners {
        var value_: Boolean? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "value" throws here, and a later duplicate "value" replaces an
                // earlier one.
                0 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"value":false} yields value = false, while an object lacking the key throws a
        // missing-property error.
        return SamplingRuleEntity.Spooners(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SamplingRuleEntity.Spooners?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 prefix characters, 27 for the type name and one parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("SamplingRuleEntity.Spooners").append(')') }
}
