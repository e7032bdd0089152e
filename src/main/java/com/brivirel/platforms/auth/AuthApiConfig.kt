/*
 * Holds the API key and URL that configure the auth SDK.
 */
package com.brivirel.platforms.auth

data class AuthApiConfig(
    val apiKey: String,
    val url: String
)
