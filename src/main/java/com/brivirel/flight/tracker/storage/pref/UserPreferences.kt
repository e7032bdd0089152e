/*
 * Persists the user's email and nickname as two separate nullable strings in one binary
 * preferences file, with each property going to the store on every get and set.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import androidx.preference.PreferenceDataStore
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class UserPreferences(private val context: Context) {

    private companion object {
        private const val PREFS_NAME = "UserManager.Prefs"
        private const val KEY_USER_EMAIL_TOKEN = "user_email"
        private const val KEY_USER_NICKNAME_TOKEN = "user_nickname"
    }

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore: PreferenceDataStore = pref.dataStore()

    /**
     * Null is the getter's default, so callers see null until an email has been written.
     */
    var userEmail: String?
        get() = dataStore.getString(KEY_USER_EMAIL_TOKEN, null)
        set(value) = dataStore.putString(KEY_USER_EMAIL_TOKEN, value)

    /**
     * Kept under its own key, so writing it never changes userEmail.
     */
    var userNickname: String?
        get() = dataStore.getString(KEY_USER_NICKNAME_TOKEN, null)
        set(value) = dataStore.putString(KEY_USER_NICKNAME_TOKEN, value)
}
