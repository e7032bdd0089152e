package com.brivirel.flight.tracker.data

import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.maps.layers.WeatherServerRule
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The weather at an airport, through the app's FlightRepository, from the flight and weather server
 * replacements that the app's settings name, stored in the weather database.
 */
@RunWith(RobolectricTestRunner::class)
class AirportWeatherTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()

        @get:ClassRule
        @JvmStatic
        val weatherServer = WeatherServerRule()
    }

    @Test
    fun airportWeatherComesFromTheWeatherServerAndThenFromTheDatabase() = runBlocking {
        val repository = GlobalContext.get().get<FlightRepository>()
        repository.syncDataTypes(setOf(UpdateType.AIRPORT)).join()
        val weather = repository.loadAirportWeatherAsync("EGLL").await()!!
        assertEquals("London", weather.locationData!!.locationInfo.city)
        val hour = weather.dayForecast!!.first().hourWeatherData!!.first()
        // London's forecast hours are day at noon and night at midnight (UTC), by the days' sunrise and sunset.
        val hours = weather.dayForecast!!.flatMap { it.hourWeatherData!! }
        val utcHour = { h: HourWeather -> h.timestamp.time / 3_600_000 % 24 }
        assertEquals(listOf(true, false), listOf(12L, 0L).map { at -> hours.first { utcHour(it) == at }.dayLight })

        // The airport keeps its weather location, and the weather is read back from the database.
        weatherServer.server.close()
        val stored = repository.loadAirportWeatherAsync("EGLL").await()!!
        assertEquals(hour.temperature, stored.dayForecast!!.first().hourWeatherData!!.first().temperature, 0.0)
        assertTrue(stored.dayForecast!!.isNotEmpty())
    }
}
