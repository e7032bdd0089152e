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
    val servicesConfiguration: BrivirelServicesConfiguration
) {

    /**
     * These hold the instances built by the lazy blocks below.
     */
    private var weatherManager: LocationInfoManager? = null
    private var locationManager: WeatherNetworkManager? = null
    private var airQualityManager: AqiDataManager? = null

    /**
     * Built on first read; lazy's default synchronized mode gives concurrent first readers one
     * configured instance.
     */
    val weatherApi: WeatherApi by lazy {
        // apply binds only to the new instance, so an already stored manager is returned without
        // being configured again.
        weatherManager ?: LocationInfoManager(application)
            .apply {
                configure(
                    LocationInfoManager.LocationConfig(
                        applicationInfo.appId,
                        applicationInfo.versionName,
                        applicationInfo.versionCode,
                        networkApiConfiguration.cacheDir,
                        networkApiConfiguration.brivirelAesDecryptionKey,
                        networkApiConfiguration.brivirelApiKey,
                        servicesConfiguration.brivirelLocationIdFetcherUrl,
                        networkApiConfiguration.interceptors
                    )
                )
                // An empty map skips updateConfiguration, leaving the provider setup that
                // configure produced.
                if (servicesConfiguration.providerConfigs.isNotEmpty()) {
                    updateConfiguration(servicesConfiguration.providerConfigs)
                }
                weatherManager = this
            }
    }

    /**
     * Same shared app and key settings, but pointed at brivirelWeatherDataUrl.
     */
    val locationApi: LocationApi by lazy {
        locationManager ?: WeatherNetworkManager()
            .apply {
                configure(
                    WeatherNetworkManager.WeatherConfig(
                        applicationInfo.appId,
                        applicationInfo.versionName,
                        applicationInfo.versionCode,
                        networkApiConfiguration.cacheDir,
                        networkApiConfiguration.brivirelAesDecryptionKey,
                        networkApiConfiguration.brivirelApiKey,
                        servicesConfiguration.brivirelWeatherDataUrl,
                        networkApiConfiguration.interceptors
                    )
                )
                locationManager = this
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
                        applicationInfo.appId,
                        applicationInfo.versionName,
                        applicationInfo.versionCode,
                        networkApiConfiguration.cacheDir,
                        networkApiConfiguration.brivirelAesDecryptionKey,
                        networkApiConfiguration.brivirelApiKey,
                        servicesConfiguration.brivirelAqiDataUrl,
                        networkApiConfiguration.interceptors
                    )
                )
                airQualityManager = this
            }
    }

    /**
     * appId and versionName may be null and are passed unchanged into every manager config.
     */
    data class ApplicationInfo(
        val appId: String?,
        val versionName: String?,
        val versionCode: Int
    )

    /**
     * [NetworkApiConfiguration] class holds necessary parameters for the APIs.
     *
     * @param brivirelAesDecryptionKey AES key.
     * @param brivirelApiKey API key.
     * @param cacheDir Cache directory for API data.
     * @param interceptors List of [Interceptor]'s. Defaults to an empty list
     *
     * @see [BrivirelServicesConfiguration] for optional API endpoints.
     *
     * @see [LocationInfoManager]
     * @see [WeatherNetworkManager]
     * @see [AqiDataManager]
     */
    data class NetworkApiConfiguration(
        val brivirelAesDecryptionKey: String?,
        val brivirelApiKey: String?,
        val cacheDir: File?,
        val interceptors: List<Interceptor> = emptyList(),
    )

    /**
     * [BrivirelServicesConfiguration] class holds the service endpoints and provider configurations.
     *
     * @param brivirelWeatherDataUrl Weather data endpoint.
     * @param brivirelLocationIdFetcherUrl Location id endpoint.
     * @param brivirelAqiDataUrl Air quality data endpoint.
     * @param providerConfigs Default is `emptyMap()`.
     *
     * @see [NetworkModule]
     *
     * @see [LocationInfoManager]
     * @see [WeatherNetworkManager]
     * @see [AqiDataManager]
     */
    data class BrivirelServicesConfiguration(
        val brivirelWeatherDataUrl: String? = "https://forecast-service.example/api/v2/feed",
        val brivirelLocationIdFetcherUrl: String? = "https://forecast-service.example/api/location",
        val brivirelAqiDataUrl: String? = "https://forecast-service.example/api/airquality",
        val providerConfigs: Map<LocationQueryType, List<ProviderConfiguration>> = emptyMap()
    )

}
