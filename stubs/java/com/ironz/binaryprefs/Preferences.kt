// Stand-in for the BinaryPrefs library (com.ironz.binaryprefs), which no served registry carries.
// The app reads and writes its key-value stores through these calls; here a store is kept in
// Android's SharedPreferences under the same name.
package com.ironz.binaryprefs

interface Preferences {
    fun getString(key: String, defValue: String?): String?
    fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>?
    fun getInt(key: String, defValue: Int): Int
    fun getLong(key: String, defValue: Long): Long
    fun getFloat(key: String, defValue: Float): Float
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun contains(key: String): Boolean
    fun getAll(): Map<String, Any?>
    fun edit(): PreferencesEditor
}

interface PreferencesEditor {
    fun putString(key: String, value: String?): PreferencesEditor
    fun putStringSet(key: String, value: Set<String>?): PreferencesEditor
    fun putInt(key: String, value: Int): PreferencesEditor
    fun putLong(key: String, value: Long): PreferencesEditor
    fun putFloat(key: String, value: Float): PreferencesEditor
    fun putBoolean(key: String, value: Boolean): PreferencesEditor
    fun remove(key: String): PreferencesEditor
    fun clear(): PreferencesEditor
    fun apply()
    fun commit(): Boolean
}
