package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationFactory
import com.google.gson.JsonObject

/**
 * Configuration
 *
 * @param apiKey AppMessages application API key
 * @param secretKey AppMessages secret key.
 */
class Am4SdkConfig(
  val apiKey: String,
  val serverUrl: String,
  val configUrl: String?,
  val secretKey: String,
  val encryptionEnabled: Boolean,
  val defaultConfig: JsonObject?,
  var eventsBatchSendingInterval: Long,
  val notificationFactory: NotificationFactory?
)
