/*
 * Holds the user token in its own binary preferences file and goes to the store on every get and
 * set.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import androidx.preference.PreferenceDataStore
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class RegisterPreferences(private val context: Context) {

    private companion object {
        private const val PREFS_NAME = "RegisterManager.Prefs"
        private const val KEY_USER_TOKEN = "userToken"
    }

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore: PreferenceDataStore = pref.dataStore()

    /**
     * The getter defaults to null, so callers see null until a token has been written.
     */
    var userToken: String?
        get() = dataStore.getString(KEY_USER_TOKEN, null)
        set(value) = dataStore.putString(KEY_USER_TOKEN, value)
}
