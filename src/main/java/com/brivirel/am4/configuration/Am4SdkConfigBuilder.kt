/*
 * Collects SDK settings through a DSL and turns them into Am4SdkConfig. api copies an
 * Am4ApiBuilder's fields in, and build checks the required values and clamps the batching
 * interval.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationFactory
import com.google.gson.JsonObject

@Am4SdkConfigDsl
class Am4SdkConfigBuilder {

  private var apiKey: String? = null
  private var serverUrl: String? = null
  private var configUrl: String? = null
  private var encryptionEnabled: Boolean = false
  private var secretKey: String? = null
  var defaultConfig: JsonObject? = null
  var eventsBatchSendingInterval: Long? = null
  var notificationFactory: NotificationFactory? = null

  /**
   * Apply the configuration [block] to AppMessages4 api properties.
   *
   * @see Am4ApiBuilder
   */
  fun api(block: Am4ApiBuilder.() -> Unit): Am4ApiBuilder {
    // Each api call overwrites all five api fields, including with null or false defaults. A
    // second api block that omits apiKey therefore clears it.
    return Am4ApiBuilder()
      .apply(block)
      .also { api -> this.apply { updateApi(api) } }
  }

  /** Builds [Am4SdkConfig] populated with data specified in this builder */
  fun build(): Am4SdkConfig {
    // build throws IllegalArgumentException while apiKey, serverUrl or secretKey is null, while
    // configUrl may stay null.
    require(apiKey != null) { "AppMessages4 apiKey must be not null" }
    require(serverUrl != null) { "AppMessages4 serverUrl must be not null" }
    require(secretKey != null) { "AppMessages4 secretKey must be not null" }
    return Am4SdkConfig(
      apiKey!!,
      serverUrl!!,
      configUrl,
      secretKey!!,
      encryptionEnabled,
      defaultConfig,
      defineBatchingInterval(),
      notificationFactory
    )
  }

  private fun Am4SdkConfigBuilder.updateApi(apiBuilder: Am4ApiBuilder) {
    this.apiKey = apiBuilder.apiKey
    this.serverUrl = apiBuilder.serverUrl
    this.configUrl = apiBuilder.configUrl
    this.secretKey = apiBuilder.secretKey
    this.encryptionEnabled = apiBuilder.encryptionEnabled
  }

  /**
   * A null interval gives 20, and values below 5 (zero and negatives included) become 5. Other
   * values pass unchanged, so 3 becomes 5 and 30 stays 30.
   */
  private fun defineBatchingInterval(): Long {
    return eventsBatchSendingInterval
      ?.let { period -> if (period < MINIMUM_BATCHING_PERIOD) MINIMUM_BATCHING_PERIOD else period }
      ?: DEFAULT_BATCHING_PERIOD
  }

  private companion object {
    private const val DEFAULT_BATCHING_PERIOD = 20L
    private const val MINIMUM_BATCHING_PERIOD = 5L
  }
}
