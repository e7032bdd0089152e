/*
 * Persists a map of string ids to integer segments in a Preferences DataStore file named
 * "segments", and replaces a corrupted file with empty preferences instead of failing. Loading
 * reads one snapshot and keys the result by preference name. Saving rewrites the whole store so
 * that it holds exactly the given map.
 */
package com.dormevan.experiments.local.internal

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

internal class DataStoreSegmentsRepository(context: Context) : LocalExperimentsStore {

    companion object

    private val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
        produceFile = { context.preferencesDataStoreFile("segments") }
    )

    override suspend fun loadSegments(): Map<String, Int> {
        return dataStore.data.first().let {
            // Each value is cast to Int, which only holds for entries written through
            // saveSegments.
            it.asMap().mapKeys { it.key.name }.mapValues { it.value as Int }
        }
    }

    override suspend fun saveSegments(segments: Map<String, Int>) {
        dataStore.edit {
            // Clearing first drops ids absent from the new map, so stale experiments don't
            // reappear on the next load.
            it.clear()
            segments.forEach { (key, value) ->
                it[intPreferencesKey(key)] = value
            }
        }
    }
}
