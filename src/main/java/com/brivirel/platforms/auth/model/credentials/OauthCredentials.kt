/*
 * Adds a type name to Credentials, which oauthParameters() merges into a copy of parameters().
 */
package com.brivirel.platforms.auth.model.credentials

internal interface OauthCredentials : Credentials {

    val type: String

    /**
     * Copying first leaves the map from parameters() untouched, and an existing type entry gets
     * overwritten.
     */
    fun oauthParameters(): Map<String, Any> = parameters().toMutableMap().apply {
        put(KEY_TYPE, type)
    }

    companion object {
        const val KEY_TYPE = "type"
    }
}
