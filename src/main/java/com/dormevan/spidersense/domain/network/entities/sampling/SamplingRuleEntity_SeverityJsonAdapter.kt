/*
 * Converts a SamplingRuleEntity.Severity to and from a JSON object whose one recognised key,
 * "value", holds an array of SamplingRuleEntity.NamedEntry. Each element is read and written by
 * the list adapter that the Moshi instance returns, so how entries look in JSON depends on that
 * instance's NamedEntry support.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_SeverityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SamplingRuleEntity.Severity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Built as List<NamedEntry> through Types.newParameterizedType so Moshi can pick an element
     * adapter for NamedEntry.
     */
    private val valueAdapter: JsonAdapter<List<SamplingRuleEntity.NamedEntry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SamplingRuleEntity.NamedEntry::class.java), emptySet(), "value")

    public override fun fromJson(reader: JsonReader): SamplingRuleEntity.Severity {
        var value_: List<SamplingRuleEntity.NamedEntry>? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while an empty array [] is accepted and gives
                // an empty list.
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
        return SamplingRuleEntity.Severity(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SamplingRuleEntity.Severity?) {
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
            append("GeneratedJsonAdapter(").append("SamplingRuleEntity.Severity").append(')') }
}
