/*
 * Google OAuth credentials: parameters() yields a one-entry map with the ID token under id_token,
 * typed google.
 */
package com.brivirel.platforms.auth.model.credentials

internal data class GoogleCredentials(val idToken: String) : OauthCredentials {
    override fun parameters(): Map<String, Any> = mapOf(KEY_TOKEN to idToken)
    override val type: String get() = "google"

    companion object {
        private const val KEY_TOKEN = "id_token"
    }
}
