/*
 * Converts SpiderSenseServerSettings to and from a JSON object with the keys
 * "send_next_batch_interval" (a number read as Float) and "rules" (an array of
 * SamplingRuleEntity). Decoding accepts the keys in any order and holds each in a nullable local
 * until endObject, then requires both. Encoding always writes the interval first and rules second.
 * How each rule is read and written depends on the SamplingRuleEntity adapter that the given Moshi
 * instance resolves.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SpiderSenseServerSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpiderSenseServerSettings>() {
    /**
     * selectName returns 0 for the interval key, 1 for rules and -1 for anything else, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("send_next_batch_interval",
            "rules")

    private val sendNextBatchIntervalAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "sendNextBatchInterval")

    private val rulesAdapter: JsonAdapter<List<SamplingRuleEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SamplingRuleEntity::class.java),
            emptySet(), "rules")

    public override fun fromJson(reader: JsonReader): SpiderSenseServerSettings {
        var sendNextBatchInterval: Float? = null
        var rules: List<SamplingRuleEntity>? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sendNextBatchInterval = sendNextBatchIntervalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sendNextBatchInterval",
                        "send_next_batch_interval", reader)

                1 -> rules = rulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules",
                        "rules", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"rules":[],"send_next_batch_interval":2.5} gives interval 2.5 and an empty list.
        // Dropping either key throws a missing-property error naming both the Kotlin and JSON
        // names.
        return SpiderSenseServerSettings(
            sendNextBatchInterval = sendNextBatchInterval ?: throw
                    Util.missingProperty("sendNextBatchInterval", "send_next_batch_interval", reader),
            rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SpiderSenseServerSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("send_next_batch_interval")
        sendNextBatchIntervalAdapter.toJson(writer, value_.sendNextBatchInterval)
        writer.name("rules")
        rulesAdapter.toJson(writer, value_.rules)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 prefix characters, 25 for the class name and one parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("SpiderSenseServerSettings").append(')') }
}
