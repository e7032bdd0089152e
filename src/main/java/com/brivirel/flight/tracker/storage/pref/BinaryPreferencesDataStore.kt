/*
 * Adapts a binaryprefs Preferences to the androidx PreferenceDataStore API so that the typed get
 * and put calls map one to one onto the library. Reads go directly to the wrapped preferences.
 * Each write opens a fresh editor, puts one value and calls apply.
 */
package com.brivirel.flight.tracker.storage.pref

import androidx.preference.PreferenceDataStore
import com.ironz.binaryprefs.Preferences

/**
 * The adapter holds no state of its own, so several adapters over the same Preferences see the
 * same values.
 */
class BinaryPreferencesDataStore(
    private val pref: Preferences
) : PreferenceDataStore() {

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return pref.getBoolean(key, defValue)
    }

    /**
     * Each put is its own editor transaction, so consecutive puts are not grouped into one atomic
     * change.
     */
    override fun putLong(key: String, value: Long) {
        pref.edit().putLong(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        pref.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defValue: Int): Int {
        return pref.getInt(key, defValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        pref.edit().putBoolean(key, value).apply()
    }

    override fun putStringSet(key: String, values: MutableSet<String>?) {
        pref.edit().putStringSet(key, values).apply()
    }

    override fun getLong(key: String, defValue: Long): Long {
        return pref.getLong(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return pref.getFloat(key, defValue)
    }

    override fun putFloat(key: String, value: Float) {
        pref.edit().putFloat(key, value).apply()
    }

    /**
     * The default set is passed through unchanged, so a missing key yields whatever the caller
     * supplied, including null.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return pref.getStringSet(key, defValues)
    }

    override fun getString(key: String, defValue: String?): String? {
        return pref.getString(key, defValue)
    }

    override fun putString(key: String, value: String?) {
        pref.edit().putString(key, value).apply()
    }
}
