package com.brivirel.weatherlive.core.network

import android.app.Application
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.network.manager.AqiDataManager
import com.brivirel.weatherlive.core.network.manager.LocationInfoManager
import com.brivirel.weatherlive.core.network.manager.WeatherNetworkManager
import java.io.File
import okhttp3.Interceptor

/**
 * Provides the network APIs, creating and configuring each manager lazily on first access.
 */
class NetworkModule(
    private val application: Application,
    private val applicationInfo: ApplicationInfo,
    private val networkApiConfiguration: NetworkApiConfiguration,
    val servicesConfiguration: ServicesConfiguration
) {

    /**
     * These hold the instances built by the lazy blocks below.
     */
    private var locationInfoManager: LocationInfoManager? = null
    private var weatherDataManager: WeatherNetworkManager? = null
    private var airQualityManager: AqiDataManager? = null

    /**
     * Built on first read; lazy's default synchronized mode gives concurrent first readers one
     * configured instance.
     */
    val locationInfoApi: WeatherApi by lazy {
        // apply binds only to the new instance, so an already stored manager is returned without
        // being configured again.
        locationInfoManager ?: LocationInfoManager(application)
            .apply {
                configure(
                    LocationInfoManager.LocationConfig(
                        applicationInfo.applicationId,
                        applicationInfo.versionName,
                        applicationInfo.versionCode,
                        networkApiConfiguration.cacheDir,
                        networkApiConfiguration.weatherKey,
                        networkApiConfiguration.locationKey,
                        servicesConfiguration.dashboardBaseUrl,
                        networkApiConfiguration.interceptors
                    )
                )
                // An empty map skips updateConfiguration, leaving the provider setup that
                // configure produced.
                if (servicesConfiguration.providerConfigs.isNotEmpty()) {
                    updateConfiguration(servicesConfiguration.providerConfigs)
                }
                locationInfoManager = this
            }
    }

    /**
     * Same shared app and key settings, but pointed at brivirelWeatherDataUrl.
     */
    val weatherDataApi: LocationApi by lazy {
        weatherDataManager ?: WeatherNetworkManager()
            .apply {
                configure(
                    WeatherNetworkManager.WeatherConfig(
                        applicationInfo.applicationId,
                        applicationInfo.versionName,
                        applicationInfo.versionCode,
                        networkApiConfiguration.cacheDir,
                        networkApiConfiguration.weatherKey,
                        networkApiConfiguration.locationKey,
                        servicesConfiguration.feedBaseUrl,
                        networkApiConfiguration.interceptors
                    )
                )
                weatherDataManager = this
            }
    }

    /**
     * Same shared app and key settings, but pointed at brivirelAqiDataUrl.
     */
    val airQualityApi: CitySearchService by lazy {
        airQualityManager ?: AqiDataManager()
            .apply {
                configure(
                    AqiDataManager.AqiConfig(
                        applicationInfo.applicationId,
                        applicationInfo.versionName,
                        applicationInfo.versionCode,
                        networkApiConfiguration.cacheDir,
                        networkApiConfiguration.weatherKey,
                        networkApiConfiguration.locationKey,
                        servicesConfiguration.aqiBaseUrl,
                        networkApiConfiguration.interceptors
                    )
                )
                airQualityManager = this
            }
    }

    data class ApplicationInfo(
        val applicationId: String,
        val versionName: String,
        val versionCode: Int
    )

    /**
     * [NetworkApiConfiguration] class holds necessary parameters for the APIs.
     *
     * @param weatherKey AES key the feeds are decrypted with.
     * @param locationKey API key.
     * @param cacheDir Cache directory for API data.
     * @param interceptors List of [Interceptor]'s. Defaults to an empty list
     *
     * @see [ServicesConfiguration] for optional API endpoints.
     *
     * @see [LocationInfoManager]
     * @see [WeatherNetworkManager]
     * @see [AqiDataManager]
     */
    data class NetworkApiConfiguration(
        val weatherKey: String,
        val locationKey: String,
        val cacheDir: File,
        val interceptors: List<Interceptor> = emptyList(),
    )

    /**
     * [ServicesConfiguration] class holds the service endpoints and provider configurations.
     *
     * @param feedBaseUrl Weather data endpoint.
     * @param dashboardBaseUrl Location id endpoint.
     * @param aqiBaseUrl Air quality data endpoint.
     * @param providerConfigs Default is `emptyMap()`.
     *
     * @see [NetworkModule]
     *
     * @see [LocationInfoManager]
     * @see [WeatherNetworkManager]
     * @see [AqiDataManager]
     */
    data class ServicesConfiguration(
        val feedBaseUrl: String = "https://forecast-service.example/api/v2/feed",
        val dashboardBaseUrl: String = "https://forecast-service.example/api/location",
        val aqiBaseUrl: String = "https://forecast-service.example/api/airquality",
        val providerConfigs: Map<LocationQueryType, List<ProviderConfiguration>> = emptyMap()
    )

}
