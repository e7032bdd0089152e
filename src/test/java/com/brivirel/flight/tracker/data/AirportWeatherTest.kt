package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.di.AppDependencyModules
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.maps.layers.WeatherServerProcess
import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.repository.WeatherRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The weather at an airport, through FlightRepository, from the flight and weather server
 * replacements, stored in the weather database.
 */
@RunWith(RobolectricTestRunner::class)
class AirportWeatherTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val weatherServer = WeatherServerProcess()
    private lateinit var repository: FlightRepository
    private val app get() = RuntimeEnvironment.getApplication()

    private fun weatherRepository() = WeatherRepository(
        applicationContext = app,
        applicationInfo = NetworkModule.ApplicationInfo("app", "1.0", 1),
        apiConfiguration = NetworkModule.NetworkApiConfiguration(
            weatherKey = weatherServer.settings.getProperty("feed.key"),
            locationKey = weatherServer.settings.getProperty("feed.api.key"),
            cacheDir = app.cacheDir,
        ),
        servicesConfiguration = NetworkModule.ServicesConfiguration(
            feedBaseUrl = "${weatherServer.baseUrl}/api/v2/feed",
            dashboardBaseUrl = "${weatherServer.baseUrl}/api/location",
            providerConfigs = mapOf(
                LocationQueryType.REVERSE to listOf(
                    ProviderConfiguration(
                        LocationInfoProvider.BRIVIREL,
                        "${weatherServer.baseUrl}/api/location?ltd=%ltd%&lng=%lng%&lang=%lang%"
                    )
                )
            )
        ),
        currentTimeSource = { System.currentTimeMillis() },
    )

    /** The weather repository on the weather server stand-in, over the app's. */
    private val testModule = module { single { weatherRepository() } }

    @Before
    fun setUp() {
        // The app's data module anew, so that its repository, built at start, is built again on the weather stand-in.
        unloadKoinModules(AppDependencyModules.dataModule)
        loadKoinModules(listOf(AppDependencyModules.dataModule, testModule))
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        weatherServer.close()
    }

    @Test
    fun airportWeatherComesFromTheWeatherServerAndThenFromTheDatabase() = runBlocking {
        repository.syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        val weather = repository.loadAirportByIcao("EGLL").await()!!
        assertEquals("London", weather.locationData!!.locationInfo.city)
        val hour = weather.dayForecast!!.first().hourWeatherData!!.first()

        // The airport keeps its weather location, and the weather is read back from the database.
        weatherServer.close()
        val stored = repository.loadAirportByIcao("EGLL").await()!!
        assertEquals(hour.temperature, stored.dayForecast!!.first().hourWeatherData!!.first().temperature, 0.0)
        assertTrue(stored.dayForecast!!.isNotEmpty())
    }
}
