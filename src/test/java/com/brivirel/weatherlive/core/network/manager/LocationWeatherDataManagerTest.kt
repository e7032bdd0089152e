package com.brivirel.weatherlive.core.network.manager

import com.brivirel.maps.layers.WeatherServerProcess
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.model.AqiDataNetwork
import com.brivirel.weatherlive.core.network.model.DayWeatherDataNetwork
import com.brivirel.weatherlive.core.network.model.HourWeatherDataNetwork
import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork
import com.brivirel.weatherlive.core.repository.network.mapper.AqiMapper
import com.brivirel.weatherlive.core.repository.network.mapper.DailyForecastMapper
import com.brivirel.weatherlive.core.repository.network.mapper.DayWeatherNetworkMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

    @Test
    fun dayWithSeaTidesIsRead() {
        // A coastal day carries its tides; a tide may come without its height.
        val day = LocationWeatherDataManager.createMoshi().adapter(DayWeatherDataNetwork::class.java).fromJson(
            """{"u":0,"cod":1,"tMa":60.0,"tMi":50.0,"tds":[{"u":3600,"t":"H","h":1.5},{"u":25200,"t":"L"}]}"""
        )!!
        assertEquals(listOf(1.5, null), day.seaTides!!.map { it.tideHeight })
    }

    @Test
    fun nullTextsAndPollutantsAreReadAsNull() {
        // The feed may send null for an alert's texts, the report's text and an hour's day or night text, and the air
        // quality answer null for its pollutants; the rest of each answer is still read and mapped.
        val weather = LocationWeatherDataManager.createMoshi().adapter(LocationWeatherDataNetwork::class.java).fromJson(
            """{"cur":{"u":0,"cod":1,"t":50.0,"txt":"Clear","txtN":null},
               "frst":[{"u":0,"cod":1,"tMa":60.0,"tMi":50.0,"hly":[{"u":3600,"cod":1,"t":51.0,"txt":null}]}],
               "wrng":[{"ic":null,"txtS":"Wind","txtL":null,"tS":0,"ag":null}],"rpt":{"txt":null,"sky":1,"pr":0,"tE":0}}"""
        )!!
        val alert = weather.alerts!!.single()
        assertEquals(listOf(null, "Wind", null, null), listOf(alert.icon, alert.shortText, alert.longText, alert.agency))
        assertNull(weather.report!!.shortText)
        val hours = DailyForecastMapper.INSTANCE.toDailyForecasts(weather.nowHourWeatherData!!, weather.dayWeatherData!!)
            .single().hourWeatherData!!
        assertEquals(listOf("Clear" to "", "" to ""), hours.map { it.weatherText to it.weatherNightText })

        val aqi = AqiDataManager.createMoshi().adapter(AqiDataNetwork::class.java)
            .fromJson("""{"index":20,"dominant":"o3","pollutants":null}""")!!
        assertNull(AqiMapper.INSTANCE.toAqi(aqi).pollutants)
    }

    @Test
    fun windTurningThroughNorthIsFilledInTheShortWay() {
        // Two feed hours 3 h apart, the wind turning from 350 to 10 degrees: the app fills the
        // hours between them with winds from the north, not from the south.
        fun hour(time: Long, wind: Double) =
            HourWeatherDataNetwork(time = time, weatherCode = 1, temperature = 50.0, windDirection = wind)
        val day = DayWeatherDataNetwork(
            time = 0, weatherCode = 1, maxTemperature = 60.0, minTemperature = 50.0,
            hourWeatherData = listOf(hour(3600, 350.0), hour(4 * 3600, 10.0))
        )
        val hours = DailyForecastMapper.INSTANCE.toDailyForecasts(hour(0, 350.0), listOf(day)).single().hourWeatherData!!
        val filled = hours.filter { it.timestamp.time == 2 * 3_600_000L || it.timestamp.time == 3 * 3_600_000L }
        assertEquals(listOf(356.7, 3.3), filled.map { Math.round(it.windDirectionDegree!! * 10) / 10.0 })
    }

    @Test(expected = NetworkRequestException::class)
    fun refusedRequestBecomesNetworkRequestException() {
        // No location has this id: the server refuses the request.
        runBlocking { manager(server.settings.getProperty("feed.api.key")).requestWeatherData("nowhere", "en") }
    }
}
