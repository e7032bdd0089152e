/*
 * Converts a SamplingRuleEntity.PremiumUsers to and from a JSON object whose one recognised key,
 * "value", holds a boolean. Decoding collects that field while walking the object and builds the
 * instance after endObject, and encoding writes the same key back.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_PremiumUsersJsonAdapter(moshi: Moshi) :
    JsonAdapter<SamplingRuleEntity.PremiumUsers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val valueAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "value")

    public override fun fromJson(reader: JsonReader): SamplingRuleEntity.PremiumUsers {
        var value_: Boolean? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // A repeated "value" key overwrites the earlier one, so {"value":true,"x":1} skips x
            // and yields value = true.
            when (reader.selectName(options)) {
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
        // An empty object {} arrives here with value_ still null and throws a missing-property
        // error.
        return SamplingRuleEntity.PremiumUsers(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SamplingRuleEntity.PremiumUsers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 53 is the exact length: 21 prefix characters, 31 for the type name and one parenthesis.
     */
    public override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("SamplingRuleEntity.PremiumUsers").append(')')
    }
}
