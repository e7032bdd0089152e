package com.dormevan.storage.migration

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.dormevan.storage.migration.sharedPreferences.FilteredSharedPreferences
import com.dormevan.storage.migration.sharedPreferences.SharedPreferencesDataMigration

object MigrationFactory {
    /**
     * Uses the same name, master key and schemes as createSharedPreferences, so an encrypted store
     * written there can be read here.
     */
    private fun openPrefs(context: Context, name: String, encrypted: Boolean): SharedPreferences {
        return if(encrypted) {
            val masterKey = MasterKey.Builder(context).build()
            EncryptedSharedPreferences.create(
                context,
                name,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }

    /**
     * Data migration method for a store backed by [SharedPreferences].
     *
     * @param context        the application context
     * @param sharedPrefsName name of the store to migrate
     * @param encrypted      true iff the store is encrypted
     * @param shouldRunMigration A function that defines in which conditions the migration should be run
     * @param  migration A function that defines how the data should be mapped from the existing storage to the new one
     *
     * @return data migration for the specified data
     */
    fun <T> createMigration(
        context: Context,
        sharedPrefsName: String,
        encrypted: Boolean,
        shouldRunMigration: suspend (T) -> Boolean,
        migration: suspend (FilteredSharedPreferences, T) -> T
    ): SharedPreferencesDataMigration<T> {

        // Opening is wrapped in a lambda and done lazily, so the master key and preferences are
        // only created if the migration actually runs.
        return SharedPreferencesDataMigration(
            produceSharedPreferences = {
                openPrefs(
                    context,
                    sharedPrefsName,
                    encrypted,
                )
            },
            shouldRunMigration = shouldRunMigration,
            migrate = migration,
        )
    }
}
