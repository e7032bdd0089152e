/*
 * Persists a HoustonSegmentConfig as a JSON string, plus a separate ldTrackId string, in a
 * binaryprefs file named "HoustonPreferences.Prefs". Gson serializes the config on write and
 * parses it back on read. Both getters turn any exception into null.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class HoustonConfigPreferences(context: Context) {
    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore = pref.dataStore()
    private val gson: Gson = GsonBuilder().create()

    /**
     * Setting null stores Gson's JSON text "null", which parses back to null.
     */
    var config: HoustonSegmentConfig?
        get() {
            return try {
                // A missing key yields null here, and Gson returns null for a null string.
                val json = dataStore.getString(KEY_CONFIG, null)
                gson.fromJson<HoustonSegmentConfig>(
                    json,
                    object : TypeToken<HoustonSegmentConfig?>() {}.type
                )
            } catch (_: Exception) {
                // Malformed or incompatible JSON is reported as no config rather than thrown.
                null
            }
        }
        set(value) = dataStore.putString(KEY_CONFIG, gson.toJson(value))

    /**
     * A missing key and a failed read both come back as null.
     */
    var ldTrackId: String?
        get() {
            try {
                return dataStore.getString(KEY_LD_TRACK_ID, null)
            } catch (_: Exception) {
                return null
            }
        }
        set(value) = dataStore.putString(KEY_LD_TRACK_ID, value)

    private companion object {
        private const val PREFS_NAME = "HoustonPreferences.Prefs"

        private const val KEY_CONFIG = "config"
        private const val KEY_LD_TRACK_ID = "ldTrackId"
    }
}
