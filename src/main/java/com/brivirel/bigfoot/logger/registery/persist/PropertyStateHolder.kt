/*
 * Remembers the last value each flavor received for each property key, so callers can skip
 * resending an unchanged value. When it is constructed, it loads the per-flavor maps as JSON from
 * a private SharedPreferences file. needUpdate updates them in memory, and they are written back
 * only when the session tracker emits state 202.
 */
package com.brivirel.bigfoot.logger.registery.persist

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.sessiontracker.SessionTracker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class PropertyStateHolder(context: Context) {

    companion object {
        private const val FILE_NAME = "property_states"
    }

    private val typeOfHashMap = object : TypeToken<HashMap<String, String>>() {}.type
    private val gson: Gson = GsonBuilder().create()
    private val consumerPropertyValues = HashMap<String, MutableMap<String, String>>()
    private val preferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    init {
        preferences.all.forEach { (key, value) ->
            runCatching {
                // Each preference key is a flavor, and runCatching skips any entry whose value
                // fails to parse as a string map.
                val map: Map<String, String> = gson.fromJson(value.toString(), typeOfHashMap)
                consumerPropertyValues[key] = map.toMutableMap()
            }

        }
        SessionTracker.getInstance().observeSessionState()
                .filter { it == 202 }
                .subscribe {
                    // Writes each flavor's whole map as JSON, one asynchronous apply per flavor.
                    consumerPropertyValues.keys.forEach { key ->
                        preferences
                                .edit()
                                .putString(key, gson.toJson(consumerPropertyValues[key], typeOfHashMap))
                                .apply()
                    }

                }
    }

    fun needUpdate(flavor: String, propertyKey: String, propertyValue: String): Boolean {
        var registeredPropertyData = consumerPropertyValues[flavor]

        // For example, the first call with key k and value a stores k=a and returns true.
        // Repeating a returns false, and b replaces it and returns true.
        return if (registeredPropertyData.isNullOrEmpty()) {
            if (registeredPropertyData == null) registeredPropertyData = HashMap()
            registeredPropertyData[propertyKey] = propertyValue
            consumerPropertyValues[flavor] = registeredPropertyData
            true
        } else {
            if (propertyValue == registeredPropertyData[propertyKey]) {
                false
            } else {
                registeredPropertyData[propertyKey] = propertyValue
                true
            }
        }
    }
}
