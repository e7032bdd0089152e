/*
 * Provides the app's WeatherRepository through a Koin module that builds it once from application
 * details, two decrypted API keys, the context's cache directory and URLs derived from one weather
 * server base. The base comes from weatherServerUrl, so a "weather.server.url" system property
 * overrides the bundled resource for every derived URL at once. Time for the repository comes from
 * ServerClock, which resolves ElapsedTimeTracker from the same Koin scope on each call.
 */
package com.brivirel.flight.tracker.di

import android.app.Application
import android.content.Context
import com.brivirel.flight.tracker.R
import com.brivirel.weatherlive.core.network.NetworkModule.ApplicationInfo
import com.brivirel.weatherlive.core.network.NetworkModule.NetworkApiConfiguration
import com.brivirel.weatherlive.core.network.NetworkModule.ServicesConfiguration
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.repository.WeatherRepository
import com.brivirel.flight.tracker.vault.CipherStore
import com.dormevan.security.appsecrets.AppSecrets
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val repositoryModule: Module = module {
    // Koin creates the repository on first request and reuses it afterwards, so the keys below are
    // decrypted once per container; the parameter holder is passed through as it.
    single { createRepository(this, it) }
}

private fun createRepository(scope: Scope, params: ParametersHolder): WeatherRepository {
    val applicationInfo = ApplicationInfo(
        applicationId = "YOUR_APPLICATION_ID",
        versionName = "1.44.4",
        versionCode = 134,
    )
    // Both keys are decrypted from CipherStore at construction time, so they are held only in this
    // configuration object.
    val apiConfiguration = NetworkApiConfiguration(
        weatherKey = AppSecrets.getInstance().decrypt(CipherStore.cipherText2),
        locationKey = AppSecrets.getInstance().decrypt(CipherStore.cipherText4),
        cacheDir = scope.get<Context>().cacheDir,
    )
    // The Context type is inferred from weatherServerUrl's parameter.
    val weatherServer = weatherServerUrl(scope.get())
    // Every URL is built by appending to the same base B, for example B/api/v2/feed and
    // B/api/location. The %ltd%, %lng% and %lang% tokens stay literal in the string. Only reverse
    // location queries get a provider here.
    val servicesConfiguration = ServicesConfiguration(
        feedBaseUrl = "$weatherServer/api/v2/feed",
        dashboardBaseUrl = "$weatherServer/api/location",
        providerConfigs = mapOf(
            LocationQueryType.REVERSE to listOf(
                ProviderConfiguration(LocationInfoProvider.BRIVIREL, "$weatherServer/api/location?ltd=%ltd%&lng=%lng%&lang=%lang%")
            )
        ),
    )

    // ServerClock keeps the Koin scope, so the repository's time source picks up
    // ElapsedTimeTracker lazily rather than at construction.
    return WeatherRepository(
        applicationContext = scope.get<Application>(),
        applicationInfo = applicationInfo,
        apiConfiguration = apiConfiguration,
        servicesConfiguration = servicesConfiguration,
        currentTimeSource = ServerClock(scope),
    )
}

/**
 * The weather server's address (the feed and the weather map tiles): the "weather.server.url" system
 * property when set, else the weather_server_url resource.
 */
internal fun weatherServerUrl(context: Context): String =
    System.getProperty("weather.server.url") ?: context.getString(R.string.weather_server_url)
