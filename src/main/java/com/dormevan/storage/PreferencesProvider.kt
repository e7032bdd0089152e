/*
 * Supplies the SharedPreferences behind a store, choosing encrypted or plain storage under the
 * same file name.
 */
package com.dormevan.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Creates the [SharedPreferences] backing a store, encrypted with a master key
 * if [encrypted] is true.
 */
fun createSharedPreferences(context: Context, name: String, encrypted: Boolean): SharedPreferences {
    return if(encrypted) {
        val masterKey = MasterKey.Builder(context).build()
        // Keys use AES256-SIV, which is deterministic, so a given name always maps to the same
        // stored key; values use AES256-GCM.
        EncryptedSharedPreferences.create(
            context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } else {
        // MODE_PRIVATE limits the file to the calling app.
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
