/*
 * Guards reads from SharedPreferences: when a key set is given, any key outside it throws
 * IllegalStateException before the read, and a null key set allows every key.
 */
package com.dormevan.storage.migration.sharedPreferences

import android.content.SharedPreferences

/**
 * Wrapper around [SharedPreferences] that allows restricting the keys that can
 * be accessed.
 */
class FilteredSharedPreferences(
    private val prefs: SharedPreferences,
    private val keySet: Set<String>? = null
) {

    private fun checkKey(key: String): String {
        // An empty set rejects every key.
        if (keySet != null && key !in keySet) {
            throw IllegalStateException("Can't access key $key - outside keySet: $keySet")
        }

        return key
    }

    fun getString(key: String, defValue: String?): String? {
        return prefs.getString(checkKey(key), defValue)
    }
}
