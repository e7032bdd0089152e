package com.brivirel.am4.core.local

/**
 * Reads an event's stored data (a JSON object of strings); broken data reads as empty.
 */
object EventDataParser {
    fun parse(data: String): Map<String, String?> =
        try {
            data.stringToMap()
        } catch (e: Exception) {
            emptyMap()
        }
}

fun String.stringToMap(): Map<String, String> =
    com.google.gson.Gson().fromJson<Map<String, String>>(this, object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type)
        ?: emptyMap()
