/*
 * Builds a UserPropertyRule from a JSON object with Gson, reading comparation, relation, key,
 * value and an optional value_type. A null element yields NoRule, and any exception while reading
 * the fields is logged and also turns into NoRule instead of propagating.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AppLogger
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class UserPropertyRuleDeserializer : JsonDeserializer<Rule> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Rule {
        val jsonObject = json?.asJsonObject ?: return NoRule(RuleType.NO)

        // getOrNull gives null after any failure inside this block, and the trailing elvis
        // replaces it with NoRule.
        return kotlin.runCatching {
            val comparation: Comparation = context.deserialize(
                jsonObject.get(KEY_COMPARATION),
                Comparation::class.java
            )
            val relation: Relation = context.deserialize(
                jsonObject.get(KEY_RELATION),
                Relation::class.java
            )

            val key = context.deserialize<String>(
                jsonObject.get(KEY_VALUE_KEY),
                String::class.java
            )
            val value = context.deserialize<String>(
                jsonObject.get(KEY_VALUE),
                String::class.java
            )
            // A missing value_type defaults to STRING, which compares case-insensitively.
            val valueType =
                jsonObject.get(KEY_VALUE_TYPE)?.let { context.deserialize(it, ValueType::class.java) }
                    ?: ValueType.STRING

            return@runCatching UserPropertyRule(
                RuleType.USER_PROPERTY,
                comparation,
                relation,
                key,
                value,
                valueType
            )
        }.onFailure {
            AppLogger.logError("Error during parsing UserProperty rule. Fallback on NoRule")
        }.getOrNull() ?: NoRule(RuleType.NO)
    }

    companion object {
        private const val KEY_RELATION = "relation"
        private const val KEY_COMPARATION = "comparation"
        private const val KEY_VALUE_KEY = "key"
        private const val KEY_VALUE = "value"
        private const val KEY_VALUE_TYPE = "value_type"
    }
}
