/*
 * Wraps one private SharedPreferences file, opened on first use, with indexed string get and set,
 * batch writes and a string copy of all entries.
 */
package com.brivirel.am4.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext

/**
 * Provides access to SharedPreferences storage.
 */
class Prefs(name: String) {

    /**
     * The file is opened only on first access, so AppContext.app need only be ready by then.
     */
    private val prefs by lazy { AppContext.app.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /**
     * Associates the specified value with the specified key in this storage.
     */
    operator fun set(key: String, value: String) {
        prefs.edit()
                .putString(key, value)
                .apply()
    }

    operator fun get(key: String, defValue: String? = null) = prefs.getString(key, defValue)

    fun setAll(properties: Map<String, String>) = prefs.edit().run {
        properties.forEach {
            putString(it.key, it.value).apply()
        }

        apply()
    }

    fun all(): Map<String, String> {
        val all = mutableMapOf<String, String>()

        // Each value becomes its toString form, so a stored Int 5 comes back as "5".
        prefs.all.forEach { (key, value) ->
            all[key] = value.toString()
        }

        return all
    }

    /**
     * All edits made by action go to one editor and are applied together after it returns.
     */
    fun process(action: SharedPreferences.Editor.() -> Unit) = prefs.edit().run {
        action()
        apply()
    }
}
