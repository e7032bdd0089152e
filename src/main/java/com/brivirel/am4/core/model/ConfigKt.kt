/*
 * Parses a JSON string into a Config, using custom deserializers for the polymorphic Action and
 * Rule types and for UserPropertyRule.
 */
@file:JvmName("ConfigKt")

package com.brivirel.am4.core.model

import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.brivirel.am4.core.model.rule.UserPropertyRule
import com.brivirel.am4.core.model.rule.UserPropertyRuleDeserializer
import com.google.gson.GsonBuilder

fun String.parseConfig(): Config {
    // Each call builds a new Gson, and each adapter applies only to the exact type it is
    // registered for.
    val gson = GsonBuilder()
        .registerTypeAdapter(Action::class.java, ActionDeserializer())
        .registerTypeAdapter(Rule::class.java, RuleDeserializer())
        .registerTypeAdapter(UserPropertyRule::class.java, UserPropertyRuleDeserializer())
        .create()
    return gson.fromJson(this, Config::class.java)
}
