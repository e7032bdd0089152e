/*
 * Keeps the per-query-type lists of location provider settings, reading saved lists from
 * SharedPreferences as Moshi JSON and falling back to the built-in defaults. The preferences, the
 * loaded map, the defaults and Moshi are all lazy, so the first getConfigurations call does the
 * disk read. saveConfigurations updates the in-memory map at once and writes the JSON on the
 * dispatcher in the background, so a read right after a save already sees the new list.
 */
package com.brivirel.weatherlive.core.network.location.provider.configuration

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.utils.assertNotMainThread
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProviderConfigurationStore(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * First reached through configurationsByType's initializer, so the first getConfigurations or
     * saveConfigurations call runs assertNotMainThread on its own thread.
     */
    private val prefs: SharedPreferences by lazy {
        assertNotMainThread(Thread.currentThread())
        context.getSharedPreferences(
            "com.brivirel.weatherlive.core.network.location_info_provider",
            Context.MODE_PRIVATE
        )
    }
    private val defaultConfigurations: Map<LocationQueryType, List<ProviderConfiguration>>
            by lazy(DefaultConfigurationsFactory)
    /**
     * Loads all three types at first access; a missing, blank or JSON-null entry becomes an empty
     * list, which getConfigurations treats as unset.
     */
    private val configurationsByType: MutableMap<LocationQueryType, List<ProviderConfiguration>> by lazy {
        mutableMapOf(
            LocationQueryType.DIRECT to deserialize(
                prefs.getString(
                    prefKey(LocationQueryType.DIRECT),
                    null
                )
            ),
            LocationQueryType.REVERSE to deserialize(
                prefs.getString(
                    prefKey(LocationQueryType.REVERSE),
                    null
                )
            ),
            LocationQueryType.AUTOCOMPLETE to deserialize(
                prefs.getString(
                    prefKey(LocationQueryType.AUTOCOMPLETE),
                    null
                )
            )
        )
    }

    /**
     * Only touched when some stored string is non-blank, or on the first save.
     */
    private val moshi: Moshi by lazy(MoshiFactory)

    /**
     * Конфигурация провайдера [provider]
     *
     * @param queryType Тип запроса
     */
    fun getConfiguration(provider: LocationInfoProvider, queryType: LocationQueryType): ProviderConfiguration {
        // Takes the first match in list order; a provider absent for the type, such as FORECA for
        // REVERSE with defaults, throws IllegalStateException.
        return getConfigurations(queryType)
            .find { it.provider == provider }
            ?: error("Can't found $provider provider configuration for $queryType search type")
    }

    /**
     * Список сконфигурированных провайдеров
     *
     * @param queryType Тип запроса
     */
    fun getConfigurations(queryType: LocationQueryType): List<ProviderConfiguration> {
        val configurations = configurationsByType[queryType]
        // An empty stored list falls back to the defaults, so saving emptyList() for a type brings
        // back the built-in providers on the next read.
        if (configurations.isNullOrEmpty()) {
            // The !! cannot fail, because the also block has already thrown on null.
            return defaultConfigurations[queryType].also { configurations ->
                if (configurations.isNullOrEmpty()) {
                    error("Can't found provider configurations for $queryType search type")
                }
            }!!
        }
        return configurations
    }

    /**
     * Редактирование существующей конфигурации провайдеров
     *
     * @param queryType      Тип запроса
     * @param configurations Конфигурация
     */
    fun saveConfigurations(queryType: LocationQueryType, configurations: List<ProviderConfiguration>) {
        // Done under the map's lock before launching, so later reads see the new list without
        // waiting for the write.
        synchronized(configurationsByType) { configurationsByType[queryType] = configurations }
        GlobalScope.launch(dispatcher) {
            synchronized(configurationsByType) {
                // Serialises whatever list is current when the coroutine runs, so after two quick
                // saves both writes may store the later list; apply() then commits to disk
                // asynchronously.
                prefs.edit().putString(prefKey(queryType), serialize(configurationsByType.getValue(queryType))).apply()
            }
        }
    }

    /**
     * The key is the fixed prefix plus the enum name, ending in .DIRECT, .REVERSE or
     * .AUTOCOMPLETE, so renaming a LocationQueryType constant leaves its saved list unread.
     */
    private fun prefKey(queryType: LocationQueryType) =
        "com.brivirel.weatherlive.core.network.location_info_provider.${queryType.name}"

    /**
     * The parameterized List type makes Moshi use its list adapter rather than one for a raw List.
     */
    private fun serialize(providers: List<ProviderConfiguration>): String {
        val type = Types.newParameterizedType(List::class.java, ProviderConfiguration::class.java)
        return moshi.adapter<List<ProviderConfiguration>>(type)
            .toJson(providers)
    }

    /**
     * Null means the key was never saved. Malformed JSON makes fromJson throw, and that exception
     * escapes the lazy map initializer.
     */
    private fun deserialize(s: String?): List<ProviderConfiguration> {
        if (s == null || s.isBlank()) {
            return emptyList()
        }
        val type = Types.newParameterizedType(List::class.java, ProviderConfiguration::class.java)
        return moshi.adapter<List<ProviderConfiguration>>(type)
            .fromJson(s)
            .orEmpty()
    }
}
