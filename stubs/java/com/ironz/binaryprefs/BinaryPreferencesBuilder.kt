// Stand-in for the BinaryPrefs library (com.ironz.binaryprefs), which no served registry carries:
// builds a named store kept in Android's SharedPreferences.
package com.ironz.binaryprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Each built store and its editor pass each call to SharedPreferences and its Editor, so values,
 * defaults and the timing of apply and commit follow the platform's rules rather than BinaryPrefs'
 * own files; getStringSet hands back a mutable copy of the stored set.
 */
class BinaryPreferencesBuilder(private val context: Context) {

    private var name = "default"

    fun name(name: String): BinaryPreferencesBuilder = apply { this.name = name }

    fun build(): Preferences = SharedPreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    private class SharedPreferencesStore(private val prefs: SharedPreferences) : Preferences {
        override fun getString(key: String, defValue: String?) = prefs.getString(key, defValue)
        override fun getStringSet(key: String, defValues: MutableSet<String>?) =
            prefs.getStringSet(key, defValues)?.toMutableSet()
        override fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)
        override fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)
        override fun getFloat(key: String, defValue: Float) = prefs.getFloat(key, defValue)
        override fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)
        override fun contains(key: String) = prefs.contains(key)
        override fun getAll(): Map<String, Any?> = prefs.all
        override fun edit(): PreferencesEditor = Editor(prefs.edit())
    }

    private class Editor(private val editor: SharedPreferences.Editor) : PreferencesEditor {
        override fun putString(key: String, value: String?) = apply { editor.putString(key, value) }
        override fun putStringSet(key: String, value: Set<String>?) = apply { editor.putStringSet(key, value) }
        override fun putInt(key: String, value: Int) = apply { editor.putInt(key, value) }
        override fun putLong(key: String, value: Long) = apply { editor.putLong(key, value) }
        override fun putFloat(key: String, value: Float) = apply { editor.putFloat(key, value) }
        override fun putBoolean(key: String, value: Boolean) = apply { editor.putBoolean(key, value) }
        override fun remove(key: String) = apply { editor.remove(key) }
        override fun clear() = apply { editor.clear() }
        override fun apply() = editor.apply()
        override fun commit() = editor.commit()
    }
}
