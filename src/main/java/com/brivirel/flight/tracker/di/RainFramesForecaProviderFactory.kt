/*
 * Builds a RainFramesForecaProvider on each call by combining frame and tile region info
 * providers, a NetworkManager and a ProviderConfig. The NetworkManager wraps an Android network
 * connection and a weather configuration whose user info is read from the Koin scope. Every
 * scope.get lookup needs a matching Koin definition before invoke runs, and the definition
 * parameters are unused.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.android.PlatformsSdk
import com.brivirel.flight.tracker.overlays.PlanesFramesInfoProvider
import com.brivirel.flight.tracker.overlays.PlanesTilesInfoProvider
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.maps.commons.connection.android.AndroidNetworkConnection
import com.brivirel.maps.layers.provider.ProviderConfig
import com.brivirel.maps.layers.provider.foreca.rain.RainFramesForecaProvider
import com.brivirel.maps.layers.server.NetworkManager
import com.brivirel.maps.layers.server.WeatherLayersConfiguration
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RainFramesForecaProviderFactory : (Scope, DefinitionParameters) -> RainFramesForecaProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RainFramesForecaProvider {
        // Fresh region info providers are made for each provider built, so none are shared between
        // instances.
        val frameRegionInfoProvider = PlanesFramesInfoProvider()
        val tileRegionInfoProvider = PlanesTilesInfoProvider()
        // The single constructor argument is resolved from the scope by the type the constructor
        // expects.
        val connection = AndroidNetworkConnection(scope.get())
        // HEADERS logging in OkHttp prints request and response lines with their headers but not
        // the bodies.
        val networkManager = NetworkManager(
            scope.get(),
            connection,
            WeatherLayersConfiguration(
                "com.brivirel.flight.tracker",
                "1.24.0",
                53,
                PlatformsSdk.byKey("weather_maps_key"),
                "WEATHER_MAPS_SALT",
                RainUserInfoProvider(scope),
                logLevel = HttpLoggingInterceptor.Level.HEADERS
            )
        )
        // The border flag is whatever DevToolsPreferences reports while this provider is being
        // built.
        val config = ProviderConfig(
            scope.get(),
            scope.get<DevToolsPreferences>().showWeatherLayersBorders
        )
        // Argument order follows the provider's constructor: frame info, tile info, network,
        // config.
        return RainFramesForecaProvider(frameRegionInfoProvider, tileRegionInfoProvider, networkManager, config)
    }
}
