/*
 * Serializes the purposes list to a JSON array string with Gson and stores it as the in-app
 * purposes user property.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal object Am4PurposesHandler {

  fun handle(purposes: List<String>) {
    val type = object : TypeToken<List<String>>() {}.type
    val rawData = Gson().toJson(purposes, type)
    SessionManager.setUserProperty(UserPropertiesKeys.inAppPurposes, rawData)
  }
}
