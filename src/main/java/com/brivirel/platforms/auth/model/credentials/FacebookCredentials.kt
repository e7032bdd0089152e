/*
 * Facebook OAuth credentials: parameters() yields a one-entry map with the token under
 * access_token, and type reports facebook.
 */
package com.brivirel.platforms.auth.model.credentials

internal data class FacebookCredentials(val token: String) : OauthCredentials {
    override fun parameters(): Map<String, Any> = mapOf(KEY_TOKEN to token)
    override val type: String get() = "facebook"

    companion object {
        private const val KEY_TOKEN = "access_token"
    }
}
