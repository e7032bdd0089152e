/*
 * Holds mutable API settings, which Am4SdkConfigBuilder.api copies in.
 */
package com.brivirel.am4.configuration

@Am4SdkConfigDsl
class Am4ApiBuilder {

  var apiKey: String? = null
  var serverUrl: String? = null
  var configUrl: String? = null
  var secretKey: String? = null
  var encryptionEnabled: Boolean = false
}
