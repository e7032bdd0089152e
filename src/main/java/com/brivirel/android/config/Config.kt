package com.brivirel.android.config

import com.brivirel.consent.ConsentConfig

/**
 * The platform configuration the modules start with. A module whose part is null is not set up.
 */
class Config(
    val authConfig: AuthConfig? = null,
    val consentConfig: ConsentConfig? = null,
    val keys: Map<String, String> = emptyMap(),
    val advertiserConfig: AdvertiserConfig = AdvertiserConfig(),
    val am4Config: Am4Config? = null
)

/**
 * The sign-in server: its base URL and the API key sent with every request.
 */
class AuthConfig(val apiKey: String?, val serverUrl: String?)
