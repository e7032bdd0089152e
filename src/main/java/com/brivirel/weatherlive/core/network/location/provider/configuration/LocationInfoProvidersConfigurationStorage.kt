/*
 * Keeps, for each search type, a list of provider configurations (a provider plus its URL
 * template). A list saved in SharedPreferences as Moshi JSON is preferred over a built-in default
 * set. The stored map is read from preferences once, on first use, and that first read must happen
 * off the main thread. Saves update the in-memory map at once and write the JSON to preferences
 * later on the IO dispatcher. getConfigurations picks the stored or default list for a type, and
 * getConfiguration picks one provider's entry from that list.
 */
package com.brivirel.weatherlive.core.network.location.provider.configuration

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.LocationInfoSearchType
import com.brivirel.weatherlive.core.network.location.provider.AssignLocationProviderApi
import com.brivirel.weatherlive.core.network.location.provider.AutocompleteLocationInfoProviderApi
import com.brivirel.weatherlive.core.network.location.provider.DirectLocationInfoProviderApi
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi
import com.brivirel.weatherlive.core.network.util.moshi.LocationInfoProviderAdapter
import com.brivirel.weatherlive.core.utils.assertNotMainThread
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationInfoProvidersConfigurationStorage(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * assertNotMainThread runs only on first access. Because storedProviders reads prefs, the
     * first getConfiguration(s) or save call must come from a background thread.
     */
    private val prefs: SharedPreferences by lazy {
        assertNotMainThread(Thread.currentThread())
        context.getSharedPreferences(
            "com.brivirel.weatherlive.core.network.location_info_provider",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Built-in fallback lists with their list order kept for callers. DIRECT holds BRIVIREL then
     * FORECA, while REVERSE and AUTOCOMPLETE hold only BRIVIREL. The %…% tokens in each template
     * are left in place for substitution elsewhere.
     */
    private val defaultProviders: Map<LocationInfoSearchType, List<LocationInfoProviderApi.ProviderConfiguration>> by lazy {
        mutableMapOf<LocationInfoSearchType, List<LocationInfoProviderApi.ProviderConfiguration>>().apply {
            put(
                LocationInfoSearchType.DIRECT,
                mutableListOf<LocationInfoProviderApi.ProviderConfiguration>().apply {
                    add(
                        LocationInfoProviderApi.ProviderConfiguration(
                            LocationInfoProvider.BRIVIREL,
                            "https://location-service.example/api/location?q=" + DirectLocationInfoProviderApi.ARG_QUERY + "&lang=" + LocationInfoProviderApi.ARG_LANG
                        )
                    )
                    add(
                        LocationInfoProviderApi.ProviderConfiguration(
                            LocationInfoProvider.FORECA,
                            "http://feed.foreca.com/brivirel-feb14/search.php?q=" + DirectLocationInfoProviderApi.ARG_QUERY + "&lang=" + LocationInfoProviderApi.ARG_LANG
                        )
                    )
                })
            put(
                LocationInfoSearchType.REVERSE,
                mutableListOf<LocationInfoProviderApi.ProviderConfiguration>().apply {
                    add(
                        LocationInfoProviderApi.ProviderConfiguration(
                            LocationInfoProvider.BRIVIREL,
                            "https://location-service.example/api/location?ltd=" + AssignLocationProviderApi.ARG_LAT + "&lng=" + AssignLocationProviderApi.ARG_LNG + "&lang=" + LocationInfoProviderApi.ARG_LANG
                        )
                    )
                })
            put(
                LocationInfoSearchType.AUTOCOMPLETE,
                mutableListOf<LocationInfoProviderApi.ProviderConfiguration>().apply {
                    add(
                        LocationInfoProviderApi.ProviderConfiguration(
                            LocationInfoProvider.BRIVIREL,
                            "https://location-service.example/api/location?q=" + AutocompleteLocationInfoProviderApi.ARG_QUERY + "&lang=" + LocationInfoProviderApi.ARG_LANG
                        )
                    )
                }
            )
        }
    }

    /**
     * Loaded once for all three search types. A missing or blank preference entry becomes an empty
     * list, which getConfigurations treats as absent.
     */
    private val storedProviders: MutableMap<LocationInfoSearchType, List<LocationInfoProviderApi.ProviderConfiguration>> by lazy {
        mutableMapOf<LocationInfoSearchType, List<LocationInfoProviderApi.ProviderConfiguration>>().apply {
            put(
                LocationInfoSearchType.DIRECT,
                stringToProviders(prefs.getString(getKey(LocationInfoSearchType.DIRECT), null))
            )
            put(
                LocationInfoSearchType.REVERSE,
                stringToProviders(prefs.getString(getKey(LocationInfoSearchType.REVERSE), null))
            )
            put(
                LocationInfoSearchType.AUTOCOMPLETE,
                stringToProviders(
                    prefs.getString(
                        getKey(
                            LocationInfoSearchType.AUTOCOMPLETE
                        ), null
                    )
                )
            )
        }
    }

    /**
     * One Moshi instance with LocationInfoProviderAdapter registered, shared by both JSON helpers.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(LocationInfoProviderAdapter())
            .build()
    }

    fun getConfiguration(
        provider: LocationInfoProvider,
        searchType: LocationInfoSearchType
    ): LocationInfoProviderApi.ProviderConfiguration {
        // A stored list replaces the defaults entirely, so a provider left out of it is not found
        // even if the defaults have it. For example, FORECA with REVERSE and nothing saved throws,
        // because the default REVERSE list holds only BRIVIREL.
        return getConfigurations(searchType).firstOrNull { it.provider == provider }
            ?: throw IllegalStateException("Can't found $provider provider configuration for $searchType search type")
    }

    fun getConfigurations(searchType: LocationInfoSearchType): List<LocationInfoProviderApi.ProviderConfiguration> {
        // A non-empty stored list wins outright, with no merging with the defaults.
        storedProviders[searchType].takeIf { !it.isNullOrEmpty() }
            ?.let { return it }
        // Reached when nothing was saved for this type, or an empty list was saved.
        defaultProviders[searchType].takeIf { !it.isNullOrEmpty() }
            ?.let { return it }
        // Not reachable for the three current types, since the defaults cover each of them. A new
        // search type without defaults would end here.
        throw IllegalStateException("Can't found provider configurations for $searchType search type")
    }

    fun saveProviderConfigurations(
        searchType: LocationInfoSearchType,
        providers: List<LocationInfoProviderApi.ProviderConfiguration>
    ) {
        // Memory is updated synchronously, so reads straight after this call see the new list
        // before the disk write. Saving an empty list makes lookups fall back to the defaults.
        storedProviders[searchType] = providers
        // The write is fire-and-forget: nothing waits for the launched job, and apply() also
        // persists asynchronously, so callers cannot tell when the data reaches disk.
        GlobalScope.launch(ioDispatcher) {
            prefs.edit()
                .putString(getKey(searchType), providersToString(providers))
                .apply()
        }
    }

    /**
     * Each search type gets its own key. For example, REVERSE gives
     * com.brivirel.weatherlive.core.network.location_info_provider.REVERSE, so renaming an enum
     * constant leaves its saved data unread.
     */
    private fun getKey(searchType: LocationInfoSearchType): String {
        return "com.brivirel.weatherlive.core.network.location_info_provider.${searchType.name}"
    }

    /**
     * Builds a List<ProviderConfiguration> adapter and writes the list as a JSON array of objects.
     */
    private fun providersToString(providers: List<LocationInfoProviderApi.ProviderConfiguration>): String {
        val type = Types.newParameterizedType(
            List::class.java,
            LocationInfoProviderApi.ProviderConfiguration::class.java
        )
        val adapter = moshi.adapter<List<LocationInfoProviderApi.ProviderConfiguration>>(type)
        return adapter.toJson(providers)
    }

    private fun stringToProviders(src: String?): List<LocationInfoProviderApi.ProviderConfiguration> {
        // Null (the key is absent) or blank input yields an empty list, so the defaults apply.
        if (src.isNullOrBlank()) {
            return emptyList()
        }
        val type = Types.newParameterizedType(
            List::class.java,
            LocationInfoProviderApi.ProviderConfiguration::class.java
        )
        val adapter = moshi.adapter<List<LocationInfoProviderApi.ProviderConfiguration>>(type)
        // A JSON null literal also decodes to an empty list. Malformed JSON makes fromJson throw,
        // and that exception would surface from the storedProviders initializer.
        return adapter.fromJson(src) ?: emptyList()
    }
}
