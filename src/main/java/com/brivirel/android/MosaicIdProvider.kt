/*
 * Returns a stable per-install identifier. The first call stores ANDROID_ID, or a random UUID when
 * that is null or cannot be read, in private preferences. Every later call returns the stored
 * value unchanged.
 */
package com.brivirel.android

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import java.util.UUID

import timber.log.Timber

/**
 * Provider of the Mosaic identifier which is used as one of the user identifiers.
 * It's stored in SharedPreferences for quick access and persistence.
 */
internal object MosaicIdProvider {

    private const val KEY_MOSAIC_ID = "mosaic_id"
    private const val KEY_MOSAIC_ID_STORAGE = "mosaic_id_storage"

    /**
     * Opened lazily, so AppContext.app is first needed on the first provide call.
     */
    private val prefs: SharedPreferences by lazy { AppContext.app.getSharedPreferences(KEY_MOSAIC_ID_STORAGE, Context.MODE_PRIVATE) }

    /**
     * Synchronized so that two concurrent first calls cannot store different ids. apply updates
     * the in-memory preferences at once, so the second caller reads the first caller's value.
     */
    @Synchronized
    fun provide(): String {
        prefs.getString(KEY_MOSAIC_ID, null)?.let {
            return it
        }

        Timber.i("Mosaic id initialization")
        val id = try {
            Settings.Secure.getString(AppContext.app.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            Timber.e(e, "Error during android id retrieving")
            null
        } ?: UUID.randomUUID().toString()
            .also { Timber.i("Android id is null - generating random id") }
        prefs.edit().putString(KEY_MOSAIC_ID, id).apply()
        Timber.i("Mosaic id initialized: $id")
        return id
    }

}
