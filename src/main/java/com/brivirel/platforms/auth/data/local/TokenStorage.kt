/*
 * Keeps the access and refresh tokens as strings in a private SharedPreferences file named
 * token_storage, which is opened on first access.
 */
package com.brivirel.platforms.auth.data.local

import android.content.Context
import android.content.SharedPreferences

class TokenStorage (
    context: Context
) {

    private val preferencesProvider by lazy {
        context.getSharedPreferences("token_storage", Context.MODE_PRIVATE)
    }

    private val preferences: SharedPreferences
                get() = preferencesProvider

    fun clear() {
        // Removes both tokens; apply updates memory at once and writes to disk in the background.
        preferences.edit().clear().apply()
    }

    /**
     * Returns null when the key has never been written or has been cleared.
     */
    fun getToken(): String? = preferences.getString(TOKEN_KEY, null)

    fun getRefreshToken(): String? = preferences.getString(REFRESH_TOKEN_KEY, null)

    fun saveToken(token: String) {
        preferences.edit().putString(TOKEN_KEY, token).apply()
    }

    fun saveRefreshToken(token: String) {
        preferences.edit().putString(REFRESH_TOKEN_KEY, token).apply()
    }

    companion object {
        private const val TOKEN_KEY = "token"
        private const val REFRESH_TOKEN_KEY = "refreshToken"
    }

}
