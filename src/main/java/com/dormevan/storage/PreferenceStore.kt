/*
 * Wraps a named SharedPreferences with an in-memory cache map and a table of weakly held state
 * flows, one per key. updateFlow pushes a new value, or the key's default when the value is null,
 * into that key's flow, and drops the entry once the flow has been garbage collected.
 */
package com.dormevan.storage

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow

class PreferenceStore(private val name: String, private val cacheEnabled: Boolean = true, private val encrypted: Boolean, val moshi: Moshi, _sharedPrefs: SharedPreferences, _cache: MutableMap<Key, Any?>) {

    val preferences: SharedPreferences = _sharedPrefs

    val cache: MutableMap<Key, Any?> = _cache

    fun isCacheEnabled() = cacheEnabled

    /**
     * Opens the backing preferences from context, name and encrypted unless they are supplied, and
     * starts with an empty cache.
     */
    constructor(name: String, context: Context, cacheEnabled: Boolean = true, encrypted: Boolean, moshi: Moshi, _sharedPrefs: SharedPreferences = createSharedPreferences(context, name, encrypted), _cache: MutableMap<Key, Any?> = mutableMapOf()) : this(name, cacheEnabled, encrypted, moshi, _sharedPrefs, _cache)

    data class Key(val name: String)

    private val flows = mutableMapOf<Key, _FlowWeakRefAndDefaultValue>()

    fun updateFlow(key: Key, newValue: Any?) {
        val entry = flows[key] ?: return
        @Suppress("UNCHECKED_CAST")
        val flow = entry.flowWeakRef.get() as MutableStateFlow<Any?>?
        if (flow != null) {
            flow.value = newValue ?: entry.defaultValue
        } else {
            // The flow has been garbage collected, so its entry is no longer needed
            flows.remove(key)
        }
    }

    fun contains(key: Key): Boolean {
        synchronized(this) {
            // A key counts as present if either the cache or the preferences hold it.
            return cache.contains(key) || preferences.contains(key.name)
        }
    }
}
