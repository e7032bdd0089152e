/*
 * Resolves coordinates to a location id and to location details by delegating to location
 * providers chosen from stored per-query-type configurations. initApiInterface creates the
 * LocationService proxy and builds the provider lists from it. updateConfiguration saves new
 * configurations and rebuilds the lists from the same proxy. fetchLocationInfo walks a snapshot of
 * the reverse list and returns the first result, while assignLocationId calls the single BRIVIREL
 * provider. Building that provider reads the LocationConfig dashboard URL, so the manager must be
 * configured and initApiInterface must run before any lookup or configuration update.
 */
package com.brivirel.weatherlive.core.network.manager

import android.content.Context
import com.brivirel.weatherlive.core.network.WeatherApi
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.interceptor.AuthInterceptor
import com.brivirel.weatherlive.core.network.interceptor.CipherResponseDecryptor
import com.brivirel.weatherlive.core.network.interceptor.DecryptingInterceptor
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider.BRIVIREL
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider.FORECA
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.network.location.provider.LocationLookupProvider
import com.brivirel.weatherlive.core.network.location.provider.PlaceNameProvider
import com.brivirel.weatherlive.core.network.location.provider.configuration.ProviderConfigurationStore
import com.brivirel.weatherlive.core.network.location.provider.impl.BaseLocationProvider
import com.brivirel.weatherlive.core.network.location.provider.impl.BrivirelLocationProvider
import com.brivirel.weatherlive.core.network.location.provider.impl.ForecaLocationProvider
import com.brivirel.weatherlive.core.network.location.provider.parser.LocationConverterFactory
import com.brivirel.weatherlive.core.network.manager.BaseNetworkManager.NetworkConfig
import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.LocationService
import com.brivirel.weatherlive.core.network.util.AesCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import kotlin.coroutines.CoroutineContext

class LocationInfoManager(
        context: Context,
        private val dispatcher: CoroutineContext = Dispatchers.IO
) : BaseNetworkManager(), WeatherApi {
    class LocationConfig(
        appId: String,
        versionName: String,
        versionCode: Int,
        cacheDir: File,
        val aesDecryptionKey: String,
        val apiKey: String,
        val dashboardBaseUrl: String,
        val interceptors: List<Interceptor> = emptyList()
    ) : NetworkConfig(appId, versionName, versionCode, cacheDir)

    /**
     * The store is created on first access, so it is not built until provider setup or a
     * configuration update needs it.
     */
    private val configuration by lazy { ProviderConfigurationStore(context) }

    private lateinit var apiInterface: LocationService

    /**
     * Assigned in setupProviders. Reading it before initApiInterface has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var assignLocationProvider: PlaceNameProvider
    /**
     * Refilled on each rebuild from the stored lists. If a stored list repeats an entry, the same
     * provider instance appears more than once.
     */
    private val directProviders = ArrayList<BaseLocationProvider>()
    private val autocompleteProviders = ArrayList<LocationLookupProvider>()
    private val reverseProviders = ArrayList<LocationLookupProvider>()

    /**
     * Combines the three stored BRIVIREL query configurations with a base configuration holding
     * the dashboard URL. The cast fails unless the manager was given a LocationConfig.
     */
    private fun createLocationProvider(api: LocationService): BrivirelLocationProvider {
        return BrivirelLocationProvider(api,
            BrivirelLocationProvider.BrivirelConfiguration(
                configuration.getConfiguration(
                    BRIVIREL,
                    LocationQueryType.DIRECT
                ),
                configuration.getConfiguration(BRIVIREL, LocationQueryType.REVERSE),
                configuration.getConfiguration(
                    BRIVIREL,
                    LocationQueryType.AUTOCOMPLETE
                ),
                ProviderConfiguration(BRIVIREL, (getConfig() as LocationConfig).dashboardBaseUrl)
            )
        )
    }

    /**
     * Needs only the DIRECT configuration, so unlike the BRIVIREL provider it does not read the
     * dashboard URL or cast the manager config.
     */
    private fun createForecaProvider(api: LocationService): ForecaLocationProvider {
        return ForecaLocationProvider(
            api,
            ForecaLocationProvider.ForecaConfiguration(
                configuration.getConfiguration(
                    FORECA,
                    LocationQueryType.DIRECT
                )
            )
        )
    }

    /**
     * Rebuilds every provider list from the stored configurations. One BrivirelLocationProvider
     * instance backs assignLocationProvider and all BRIVIREL entries. List order follows stored
     * order and sets lookup priority.
     */
    private fun setupProviders(api: LocationService) {
        val locationProvider = createLocationProvider(api)
        val forecaLocationProvider = createForecaProvider(api)
        // Assigned before any list is rebuilt, so assignLocationId switches to the new instance
        // even if a later unknown provider makes this method throw.
        assignLocationProvider = locationProvider
        // The list is cleared in place rather than replaced. If an unknown provider appears
        // mid-loop, the list is left holding only the entries before it.
        directProviders.clear()
        configuration.getConfigurations(LocationQueryType.DIRECT).forEach {
            when (it.provider) {
                BRIVIREL -> directProviders.add(locationProvider)
                FORECA -> directProviders.add(forecaLocationProvider)
                else -> throw IllegalStateException("Unknown provider ${it.provider} for direct search type")
            }
        }

        autocompleteProviders.clear()
        configuration.getConfigurations(LocationQueryType.AUTOCOMPLETE).forEach {
            // Only BRIVIREL is accepted for autocomplete and reverse, and FORECA here throws. An
            // unknown provider stops the rebuild before the later lists are refilled.
            when (it.provider) {
                BRIVIREL -> autocompleteProviders.add(locationProvider)
                else -> throw IllegalStateException("Unknown provider ${it.provider} for autocomplete search type")
            }
        }

        // The lock matches the snapshot taken in fetchLocationInfo, so a lookup never reads this
        // list between clear and refill.
        synchronized(reverseProviders) {
            reverseProviders.clear()
            configuration.getConfigurations(LocationQueryType.REVERSE).forEach {
                when (it.provider) {
                    BRIVIREL -> reverseProviders.add(locationProvider)
                    else -> throw IllegalStateException("Unknown provider ${it.provider} for reverse search type")
                }
            }
        }
    }

    override suspend fun assignLocationId(lat: Double, lon: Double): String {
        // Always uses the BRIVIREL provider; the configured reverse list is not consulted here.
        return withContext(dispatcher) {
            assignLocationProvider.reverseGeocode(lat, lon)
        }
    }

    override suspend fun fetchLocationInfo(lat: Double, lon: Double, language: String): LocationInfoDataNetwork {
        return withContext(dispatcher) {
            // Copying under the lock lets the loop make network calls without holding it, and
            // keeps the iteration unaffected by a concurrent rebuild.
            val providers = synchronized(reverseProviders) { reverseProviders.toList() }
            for (provider in providers) {
               // Providers are tried in list order and the first non-null result wins. For
               // example, with the list [BRIVIREL] and a null result, the loop ends and the
               // exception below is thrown.
               provider.geocode(lat, lon, language)?.let { return@withContext it }
            }
            // Reached when every provider returns null or when the reverse list is empty.
            throw NetworkRequestException("Can't found location info for location [$lat;$lon]")
        }
    }

    override fun createRetrofit(config: NetworkConfig, builder: OkHttpClient.Builder): Retrofit {
        return buildRetrofit(config as LocationConfig, builder)
    }

    override fun initApiInterface(retrofit: Retrofit) {
        this.apiInterface = retrofit.create(LocationService::class.java)
        // Providers are rebuilt on every call, replacing earlier instances with ones bound to this
        // proxy.
        setupProviders(apiInterface)
    }

    protected fun buildRetrofit(config: LocationConfig, builder: OkHttpClient.Builder): Retrofit {
        // As in other managers, the decrypting interceptor added first is outermost, so later
        // interceptors see responses before decryption.
        builder.addInterceptor(DecryptingInterceptor(CipherResponseDecryptor(AesCipher(config.aesDecryptionKey))))
        builder.addInterceptor(AuthInterceptor(config.apiKey))
        config.interceptors.forEach { interceptor -> builder.addInterceptor(interceptor) }
        val client = builder.build()
        return Retrofit.Builder().client(client)
            .baseUrl("http://localhost/")
            .addConverterFactory(LocationConverterFactory()).build()
    }

    /**
     * Only the query types present in the map are overwritten; other types keep their stored
     * lists. apiInterface must already be set, or the rebuild below throws
     * UninitializedPropertyAccessException.
     */
    fun updateConfiguration(provider: Map<LocationQueryType, List<ProviderConfiguration>>) {
        provider.forEach {
            configuration.saveConfigurations(it.key, it.value)
        }
        // The rebuild runs only after every save. A configuration naming an unsupported provider
        // has therefore already been saved when setupProviders throws on it.
        setupProviders(apiInterface)
    }
}
