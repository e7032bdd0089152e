package com.dormevan.storage.migration.sharedPreferences

import android.content.SharedPreferences
import androidx.datastore.core.DataMigration

/**
 * [DataMigration] that migrates data out of [SharedPreferences].
 *
 * @param produceSharedPreferences Producer for the shared preferences.
 */
class SharedPreferencesDataMigration<T>(
    produceSharedPreferences: () -> SharedPreferences,
    private val shouldRunMigration: suspend (T) -> Boolean,
    migrate: suspend (FilteredSharedPreferences, T) -> T
) : DataMigration<T> {

    private val migrateFn = migrate

    /**
     * Opened on the first migrate call, so when shouldMigrate returns false the preferences are
     * never opened.
     */
    private val sharedPreferences by lazy(produceSharedPreferences)

    /**
     * Migrated data stays in the preferences file afterwards.
     */
    override suspend fun cleanUp() {
        // The shared preferences are left untouched
    }

    override suspend fun migrate(currentData: T): T {
        // No keySet is passed, so every key is readable.
        return migrateFn(FilteredSharedPreferences(sharedPreferences), currentData)
    }

    override suspend fun shouldMigrate(currentData: T): Boolean {
        // Only the current data decides this; the preferences are not read.
        return shouldRunMigration(currentData)
    }
}
