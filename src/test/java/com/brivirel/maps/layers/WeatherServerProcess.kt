package com.brivirel.maps.layers

import com.brivirel.flight.tracker.server.StandInProcess
import org.junit.rules.ExternalResource
import java.io.File
import java.util.Properties

/**
 * Runs the weather stand-in server (stubs/weather-server) on a free port of this machine and gives
 * its base url, as announced by the server.
 */
class WeatherServerProcess : AutoCloseable {
    private val server = StandInProcess("weather-server", "-Dweather.server.dir=.", "WeatherServer.java", "0")

    val baseUrl: String = server.url

    /** This machine's settings the server runs with, e.g. the keys of a client configured for this machine. */
    val settings = properties("machine.properties")

    /** The data the server computes its answers from, e.g. each layer's colour and the weather texts. */
    val data = properties("data.properties")

    private fun properties(file: String) = Properties().apply {
        File("stubs/weather-server/$file").inputStream().use { load(it) }
    }

    override fun close() {
        server.process.destroy()
    }
}

/**
 * The weather stand-in for a test class, named to the app by its setting (weather.server.url) while it
 * runs, so each test's Application starts pointed at it, as the start command's does.
 */
class WeatherServerRule : ExternalResource() {
    lateinit var server: WeatherServerProcess
        private set

    override fun before() {
        server = WeatherServerProcess()
        System.setProperty("weather.server.url", server.baseUrl)
    }

    override fun after() {
        System.clearProperty("weather.server.url")
        server.close()
    }
}
