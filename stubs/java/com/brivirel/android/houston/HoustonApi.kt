// Stand-in for the Houston remote-config SDK's app-facing types (callback, loader, converter, the
// app's extender), which can't be had here. HoustonModule is the stand-in's loader.
package com.brivirel.android.houston

import com.google.gson.Gson

/**
 * Hears the loader and the configs it loads, typed as the app's config class.
 */
interface HoustonCallback<T> {
    fun onHoustonInitialized(loader: HoustonConfigLoader)

    fun onConfigReady(ldTrackId: String, config: T)

    fun onConfigUpdated(config: T)
}

interface HoustonConfigLoader {
    /**
     * Loads the config again now; the callback hears onConfigUpdated.
     */
    fun forceConfigRetrieval()
}

/**
 * Turns the config's JSON into the app's config class; null when it doesn't parse.
 */
interface HoustonConfigConverter<T> {
    fun convert(json: String): T?
}

class GsonHoustonConfigConverter<T>(private val type: Class<T>) : HoustonConfigConverter<T> {
    override fun convert(json: String): T? = runCatching { Gson().fromJson(json, type) }.getOrNull()
}

/**
 * What the app gives Houston: how to read its config, where its default config and schema are,
 * and who hears the results.
 */
interface HoustonExtenderApi<T> {
    val houstonConfigConverter: HoustonConfigConverter<T>
    val legacyLdTrackId: String?
    val houstonCallback: HoustonCallback<T>
    val houstonConfigSchemaAssetPath: String
    val houstonDefaultConfigAssetPath: String
}
