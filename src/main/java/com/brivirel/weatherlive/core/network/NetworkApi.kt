/*
 * Builds and holds three network managers, for location info, weather data and air quality, each
 * created on first access from the app identity, the shared network settings and a service
 * configuration. Each lazy property builds its manager, configures it, stores it in a private
 * field and returns it as its interface type. The location manager reads the current config when
 * it is created, and later config changes forward their provider map to it. The weather and AQI
 * managers instead take their URLs from the constructor's service configuration.
 */
package com.brivirel.weatherlive.core.network

import android.app.Application
import com.brivirel.weatherlive.core.network.location.LocationInfoSearchType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi
import com.brivirel.weatherlive.core.network.manager.AqiDataManager
import com.brivirel.weatherlive.core.network.manager.LocationInfoManager
import com.brivirel.weatherlive.core.network.manager.LocationWeatherDataManager
import java.io.File
import okhttp3.Interceptor

class NetworkApi(
    private val app: Application,
    private val appInfo: ApplicationInfo,
    private val networkConfig: NetworkApiConfiguration,
    brivirelServiceConfig: BrivirelServicesConfiguration
) {
    /**
     * Assigning a new configuration forwards its non-empty provider map to the location manager if
     * that manager already exists. A URL change here reaches only a location manager that has not
     * been created yet.
     */
    var config: BrivirelServicesConfiguration = brivirelServiceConfig
        set(value) {
            field = value
            if(field.providerConfigs.isEmpty()) return
            // The field stays null until locationInfoNetworkApi is first read; in that case the
            // lazy block later reads the providers from this config itself.
            _locationInfoNetworkApi?.updateProvidersConfiguration(field.providerConfigs)
        }


    /**
     * Kept outside the lazy delegate so the config setter can reach the live manager.
     */
    private var _locationInfoNetworkApi: LocationInfoManager? = null

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build only one manager.
     */
    val locationInfoNetworkApi: LocationInfoNetworkApi by lazy {
        val api = _locationInfoNetworkApi
        if (api != null) {
            return@lazy api
        }
        val newApi = LocationInfoManager(app).apply {
            configure(
                LocationInfoManager.Configuration(
                    appInfo.appId,
                    appInfo.versionName,
                    appInfo.versionCode,
                    networkConfig.cacheDir,
                    networkConfig.brivirelAesDecryptionKey,
                    networkConfig.brivirelApiKey,
                    config.brivirelLocationIdFetcherUrl,
                    networkConfig.interceptors
                )
            )
            // Providers come from the current config; an empty map skips the update.
            if(!config.providerConfigs.isEmpty()) {
                updateProvidersConfiguration(config.providerConfigs)
            }
        }
        _locationInfoNetworkApi = newApi
        newApi
    }

    private var _locationWeatherDataNetworkApi: LocationWeatherDataManager? = null

    val locationWeatherDataNetworkApi: LocationWeatherDataNetworkApi by lazy {
        val api = _locationWeatherDataNetworkApi
        if (api != null) {
            return@lazy api
        }
        // Reads the constructor parameter rather than config, so the weather URL is fixed at
        // construction.
        val newApi = LocationWeatherDataManager().apply {
            configure(
                LocationWeatherDataManager.Configuration(
                    appInfo.appId,
                    appInfo.versionName,
                    appInfo.versionCode,
                    networkConfig.cacheDir,
                    networkConfig.brivirelAesDecryptionKey,
                    networkConfig.brivirelApiKey,
                    brivirelServiceConfig.brivirelWeatherDataUrl,
                    networkConfig.interceptors
                )
            )
        }
        _locationWeatherDataNetworkApi = newApi
        newApi
    }

    private var _aqiDataNetworkApi: AqiDataManager? = null

    val aqiDataNetworkApi: AqiDataNetworkApi by lazy {
        val api = _aqiDataNetworkApi
        if (api != null) {
            return@lazy api
        }
        // As with weather, the AQI URL also comes from the constructor parameter and ignores later
        // config changes.
        val newApi = AqiDataManager().apply {
            configure(
                AqiDataManager.Configuration(
                    appInfo.appId,
                    appInfo.versionName,
                    appInfo.versionCode,
                    networkConfig.cacheDir,
                    networkConfig.brivirelAesDecryptionKey,
                    networkConfig.brivirelApiKey,
                    brivirelServiceConfig.brivirelAqiDataUrl,
                    networkConfig.interceptors
                )
            )
        }
        _aqiDataNetworkApi = newApi
        newApi
    }

    data class ApplicationInfo(
        val appId: String,
        val versionName: String,
        val versionCode: Int
    )

    /**
     * One instance is shared by all three managers, so each gets the same keys, cache directory
     * and interceptors; interceptors default to none.
     */
    data class NetworkApiConfiguration(
        val brivirelAesDecryptionKey: String,
        val brivirelApiKey: String,
        val cacheDir: File,
        val interceptors: List<Interceptor> = listOf(),
    )

    /**
     * With the default empty providerConfigs, neither the setter nor the location manager's
     * creation applies any provider update.
     */
    data class BrivirelServicesConfiguration(
        val brivirelWeatherDataUrl: String = "https://forecast-service.example/api/v2/feed",
        val brivirelLocationIdFetcherUrl: String = "https://forecast-service.example/api/location",
        val brivirelAqiDataUrl: String = "https://forecast-service.example/api/airquality",
        val providerConfigs: Map<LocationInfoSearchType, List<LocationInfoProviderApi.ProviderConfiguration>> = mapOf()
    )
}
