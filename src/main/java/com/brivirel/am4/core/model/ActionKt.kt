/*
 * Lets callers write context.parse<T>(element) instead of passing T's class to deserialize.
 */
@file:JvmName("ActionKt")

package com.brivirel.am4.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

inline fun <reified T> JsonDeserializationContext.parse(source: JsonElement): T =
    deserialize(source, T::class.java)
