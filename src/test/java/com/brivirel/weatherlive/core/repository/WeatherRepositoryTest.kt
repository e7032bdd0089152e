/*
 * Drives WeatherRepository against a local WeatherServerProcess. A lookup by geo point yields a
 * location, which is saved, and its weather is fetched with a 30-minute refresh interval. Reads
 * after the server is closed then show what the repository kept. The clock is the mutable now
 * field, fed through CurrentTimeSource, so a test can move time forward for the cache cleanup and
 * back again for the read that follows. Each test instance builds its own server and repository.
 */
package com.brivirel.weatherlive.core.repository

import com.brivirel.maps.layers.WeatherServerProcess
import com.brivirel.weatherlive.core.network.NetworkModule
import com.brivirel.weatherlive.core.network.location.LocationInfoProvider
import com.brivirel.weatherlive.core.network.location.LocationQueryType
import com.brivirel.weatherlive.core.network.location.provider.LocationInfoProviderApi.ProviderConfiguration
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.base.model.LocationInfo
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.operation.CacheCleanupOperation
import com.brivirel.weatherlive.core.repository.operation.LocationByGeoPointOperation.GeoPointFetchRequest
import com.brivirel.weatherlive.core.repository.operation.SaveLocationOperation
import com.brivirel.weatherlive.core.repository.operation.WeatherFetchOperation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WeatherRepositoryTest {

    private val server = WeatherServerProcess()
    /**
     * The CurrentTimeSource lambda reads this field on each call, so assigning it changes the time
     * the repository sees from then on.
     */
    private var now = System.currentTimeMillis()

    /**
     * The feed key goes in as weatherKey and the feed API key as locationKey. REVERSE is the only
     * query type given a provider, and its URL template points at the server's /api/location
     * endpoint.
     */
    private val repository = WeatherRepository(
        applicationContext = RuntimeEnvironment.getApplication(),
        applicationInfo = NetworkModule.ApplicationInfo("app", "1.0", 1),
        apiConfiguration = NetworkModule.NetworkApiConfiguration(
            weatherKey = server.settings.getProperty("feed.key"),
            locationKey = server.settings.getProperty("feed.api.key"),
            cacheDir = RuntimeEnvironment.getApplication().cacheDir,
        ),
        servicesConfiguration = NetworkModule.ServicesConfiguration(
            feedBaseUrl = "${server.baseUrl}/api/v2/feed",
            dashboardBaseUrl = "${server.baseUrl}/api/location",
            providerConfigs = mapOf(
                LocationQueryType.REVERSE to listOf(
                    ProviderConfiguration(
                        LocationInfoProvider.BRIVIREL,
                        "${server.baseUrl}/api/location?ltd=%ltd%&lng=%lng%&lang=%lang%"
                    )
                )
            )
        ),
        currentTimeSource = CurrentTimeSource { now },
    )

    @After
    fun stopServer() {
        server.close()
    }

    private suspend fun airportLocation(): LocationInfo {
        // The lookup result is required to be non-null, and the save must report no error. The
        // stored read in the first test expects the saved city "Montreal" back in locationData.
        val location = repository.locationByGeoPointOperation.fetchByGeoPoint(
            GeoPointFetchRequest(LocationInfo.GeoPoint(45.47, -73.74), Language.EN)
        ).result!!
        assertNull(repository.saveOperation.saveLocation(SaveLocationOperation.Request(location)).error)
        return location
    }

    /**
     * Any error from the operation is rethrown, so a failed fetch fails the test rather than
     * leaving a null result. single() requires exactly one location's weather for the one id
     * requested.
     */
    private suspend fun weather(location: LocationInfo): LocationWeather =
        repository.weatherOperation.fetchWeather(
            WeatherFetchOperation.Request(
                listOf(location.id), RefreshInterval(TimeUnit.MINUTES.toMillis(30)), DefaultFetchStrategy, Language.EN
            )
        ).let { it.error?.let { error -> throw error }; it.result!!.single() }

    @Test
    fun airportWeatherIsFetchedStoredAndReadBackFromTheDatabase() = runBlocking {
        val location = airportLocation()
        // The point 45.47, -73.74 gives the id "4547_-7374": latitude and longitude in hundredths
        // of a degree, joined by an underscore.
        assertEquals("4547_-7374", location.id)
        assertEquals("Montreal", location.city)

        val fetched = weather(location)
        val fetchedHour = fetched.dayForecast!!.first().hourWeatherData!!.first()

        // The stand-in is gone: the weather comes from the database now.
        server.close()
        // Because now has not moved, the stored data is still inside the 30-minute refresh
        // interval. With the server closed, this read succeeds only if the repository answers from
        // what it kept.
        val stored = weather(location)
        assertEquals(fetched.dayForecast!!.size, stored.dayForecast!!.size)
        val storedHour = stored.dayForecast!!.first().hourWeatherData!!.first()
        assertEquals(fetchedHour.timestamp, storedHour.timestamp)
        assertEquals(fetchedHour.temperature, storedHour.temperature, 0.0)
        assertEquals(fetchedHour.weatherState, storedHour.weatherState)
        assertEquals("Montreal", stored.locationData!!.locationInfo.city)
    }

    @Test
    fun expiredWeatherIsCleanedUp() = runBlocking {
        val location = airportLocation()
        val days = weather(location).dayForecast!!.size
        server.close()

        // fetchedAt keeps the fetch time so the clock can be restored later. Moving three days
        // ahead makes the cleanup judge the current weather and the early forecast against a much
        // later time.
        val fetchedAt = now
        now += TimeUnit.DAYS.toMillis(3)
        val cleanup = repository.cacheCleanupOperation.cleanup(
            CacheCleanupOperation.CleanupRequest(needCleanUpCurrent = true, needCleanUpForecast = true)
        )
        assertNull(cleanup.error)

        // Putting the clock back keeps the remaining data inside the refresh interval. The server
        // is closed, so weather() would throw if the repository went to the network.
        now = fetchedAt
        val left = weather(location).dayForecast!!
        // The hours and the first days lay before the cleanup time.
        assertTrue(left.size < days)
        assertTrue(left.all { it.hourWeatherData.isNullOrEmpty() })
    }
}
