/*
 * Keeps the push token and per-group notification id counters in one binary preferences file, with
 * each group name used directly as a key.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import androidx.preference.PreferenceDataStore
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class PushPreferences(context: Context) {
    private companion object {
        private const val PREFS_NAME = "PushToken.Prefs"
        private const val KEY_PUSH_TOKEN = "pushToken"
    }

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore: PreferenceDataStore = pref.dataStore()

    var pushToken: String?
        get() = dataStore.getString(KEY_PUSH_TOKEN, null)
        set(value) = dataStore.putString(KEY_PUSH_TOKEN, value)

    /**
     * Returns the group's stored counter, or 1 when unset, and saves the next one, so the first
     * call returns 1 and stores 2. A stored id of Int.MAX_VALUE - 1 wraps to 0 instead of
     * overflowing. The group name must differ from the token key.
     */
    fun generateUniquePushId(pushGroup: String): Int {
        val id = dataStore.getInt(pushGroup, 1)
        dataStore.putInt(pushGroup, (id + 1) % Int.MAX_VALUE)
        return id
    }
}
