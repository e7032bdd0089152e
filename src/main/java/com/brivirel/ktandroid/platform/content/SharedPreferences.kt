/*
 * Property delegates that read and write typed values in a SharedPreferences instance. Each public
 * factory gives the private delegate function a getter and a setter lambda for one type. The
 * resulting ReadWriteProperty reads the stored value on every get and writes through a fresh
 * Editor on every set, so nothing is cached in the delegate.
 */
package com.brivirel.ktandroid.platform.content

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

//delegates
fun SharedPreferences.boolean(key: String? = null, defaultValue: Boolean = false) = delegate(this, key, defaultValue, { p, k, d ->
    p.getBoolean(k, d)
}, { e, k, v ->
    e.putBoolean(k, v)
})

fun SharedPreferences.int(key: String? = null, defaultValue: Int = 0) = delegate(this, key, defaultValue, { p, k, d ->
    p.getInt(k, d)
}, { e, k, v ->
    e.putInt(k, v)
})

fun SharedPreferences.long(key: String? = null, defaultValue: Long = 0L) = delegate(this, key, defaultValue, { p, k, d ->
    p.getLong(k, d)
}, { e, k, v ->
    e.putLong(k, v)
})

fun SharedPreferences.float(key: String? = null, defaultValue: Float = 0f) = delegate(this, key, defaultValue, { p, k, d ->
    p.getFloat(k, d)
}, { e, k, v ->
    e.putFloat(k, v)
})

private fun <T> delegate(
        preferences: SharedPreferences,
        key: String?,
        defaultValue: T,
        getter: (SharedPreferences, String, T) -> T,
        setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
    // The explicit key wins; when it is null the property name becomes the key, so renaming the
    // property moves where the value is stored.
    private fun KProperty<*>.getPrefName() = key ?: name

    override fun getValue(thisRef: Any, property: KProperty<*>): T = getter(preferences, property.getPrefName(), defaultValue)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following get already sees the new value.
        setter(preferences.edit(), property.getPrefName(), value).apply()
    }
}

fun SharedPreferences.string(key: String? = null, defaultValue: String? = null) = delegate(this, key, defaultValue, { p, k, d ->
    p.getString(k, d)
}, { e, k, v ->
    e.putString(k, v)
})

/**
 * Delegates a string set property to these preferences.
 *
 * @param key the key to store, or null to use the property name
 * @param defaultValue the default value of a property
 */
fun SharedPreferences.stringSet(key: String? = null, defaultValue: Set<String>? = null) = delegate(this, key, defaultValue, { p, k, d ->
    p.getStringSet(k, d)
}, { e, k, v ->
    e.putStringSet(k, v)
})
