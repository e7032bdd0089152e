/*
 * Persists the current promo badge in its own binary preferences file, storing the enum constant's
 * name as a string.
 */
package com.brivirel.flight.tracker.storage.pref

import android.content.Context
import androidx.preference.PreferenceDataStore
import com.brivirel.flight.tracker.promo.badges.PromoBadge
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class PromoBadgesPreferences(context: Context) {

    private companion object {
        private const val PREFS_NAME = "PromoBadges.Prefs"

        private const val KEY_CURRENT_BADGE = "currentBadge"
    }

    private val pref: Preferences = BinaryPreferencesBuilder(context)
        .name(PREFS_NAME)
        .build()

    private val dataStore: PreferenceDataStore = pref.dataStore()

    /**
     * Writing null stores a null name, which reads back as no badge. A stored name is mapped with
     * valueOf, which throws IllegalArgumentException if it matches no PromoBadge constant.
     */
    var currentBadge: PromoBadge?
        get() = dataStore.getString(KEY_CURRENT_BADGE, null)?.let(PromoBadge::valueOf)
        set(value) {
            dataStore.putString(KEY_CURRENT_BADGE, value?.name)
        }
}
