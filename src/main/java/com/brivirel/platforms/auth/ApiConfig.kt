package com.brivirel.platforms.auth

/**
 * The sign-in server the repositories call and the API key they send.
 */
data class ApiConfig(
    val apiKey: String,
    val serverUrl: String
)
