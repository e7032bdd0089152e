package com.brivirel.android.config

import com.google.gson.JsonObject

/**
 * The am4 part of the platform configuration: the campaign server, its keys, the campaign config
 * used until the server's arrives, and the event batching interval in seconds (null: the default).
 */
class Am4Config(
    val apiKey: String,
    val serverUrl: String,
    val configUrl: String? = null,
    val secretKey: String,
    val fallbackConfig: JsonObject? = null,
    val eventsBatchSendingInterval: Long? = null
)
