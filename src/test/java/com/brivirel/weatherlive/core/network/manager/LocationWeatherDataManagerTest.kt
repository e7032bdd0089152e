package com.brivirel.weatherlive.core.network.manager

import com.brivirel.maps.layers.WeatherServerProcess
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.repository.network.mapper.DayWeatherNetworkMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationWeatherDataManagerTest {

    private val server = WeatherServerProcess()

    private fun manager(apiKey: String) = LocationWeatherDataManager().apply {
        configure(
            LocationWeatherDataManager.Configuration(
                "app", "1.0", 1, RuntimeEnvironment.getApplication().cacheDir,
                server.settings.getProperty("feed.key"), apiKey, "${server.baseUrl}/api/v2/feed"
            )
        )
    }

    @After
    fun stopServer() {
        server.close()
    }

    @Test
    fun encryptedFeedIsFetchedAndDecrypted() {
        // Location ids are latitude_longitude in hundredths of a degree.
        val weather = runBlocking {
            manager(server.settings.getProperty("feed.api.key")).requestWeatherData("5063_-7379", "en")
        }
        assertNotNull(weather.nowHourWeatherData)
        assertEquals(5, weather.dayWeatherData!!.size)
        assertTrue(weather.dayWeatherData!!.first().hourWeatherData!!.isNotEmpty())
        assertEquals(-5 * 3600L, weather.gmtOffset)

        // The app's mapper turns the feed into days whose hours start with the current one.
        val days = DayWeatherNetworkMapper.networkToModel(weather.nowHourWeatherData!!, weather.dayWeatherData!!)
        assertEquals(5, days.size)
        val now = days.first().hourWeatherData!!.first()
        assertEquals(weather.nowHourWeatherData!!.time * 1000, now.timestamp.time)
        assertEquals(weather.nowHourWeatherData!!.temperature, now.temperature, 0.0)
    }

    @Test(expected = NetworkRequestException::class)
    fun refusedRequestBecomesNetworkRequestException() {
        // No location has this id: the server refuses the request.
        runBlocking { manager(server.settings.getProperty("feed.api.key")).requestWeatherData("nowhere", "en") }
    }
}
