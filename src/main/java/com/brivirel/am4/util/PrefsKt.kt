/*
 * Converts values to and from JSON with Gson, yielding null or a fallback instead of throwing.
 */
@file:JvmName("PrefsKt")

package com.brivirel.am4.util

import com.google.gson.Gson
import java.util.Locale

fun <T : Enum<T>> Enum<T>.lowerCased() = name.lowercase(Locale.US)

/**
 * Uses Gson's string form of the constant, falling back to its lowercased name on failure.
 */
inline fun <reified T : Enum<T>> T.serialize(): String? = try {
    Gson().toJsonTree(this, T::class.java).asString
} catch (e: Exception) {
    lowerCased()
}

inline fun <reified T> T.serialize(): String? = try {
    Gson().toJson(this, T::class.java)
} catch (e: Exception) {
    null
}

/**
 * Any parsing failure yields null.
 */
inline fun <reified T> String.deserialize(): T? = try {
    Gson().fromJson(this, T::class.java)
} catch (e: Exception) {
    null
}
