/*
 * Extension functions that wrap a Preferences in BinaryPreferencesDataStore. asDataStore is an
 * alias for dataStore.
 */
@file:JvmName("BinaryPreferencesDataStoreKt")

package com.brivirel.flight.tracker.storage.pref

import androidx.preference.PreferenceDataStore
import com.ironz.binaryprefs.Preferences

fun Preferences.dataStore(): PreferenceDataStore = BinaryPreferencesDataStore(this)

fun Preferences.asDataStore(): PreferenceDataStore = dataStore()
