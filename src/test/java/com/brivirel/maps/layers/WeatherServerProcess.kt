package com.brivirel.maps.layers

import java.io.File
import java.util.Properties

/**
 * Runs the weather stand-in server (stubs/weather-server) on a free port of this machine and gives
 * its base url, as announced by the server.
 */
class WeatherServerProcess : AutoCloseable {
    private val process: Process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path,
        "stubs/weather-server/WeatherServer.java",
        "0"
    ).redirectErrorStream(true).start()

    val baseUrl: String = process.inputStream.bufferedReader().readLine()
        ?.takeIf { it.startsWith("listening ") }?.removePrefix("listening ")
        ?: error("weather stand-in server did not start")

    /** This machine's settings the server runs with, e.g. the feed key the app is configured with. */
    val settings = Properties().apply {
        File("stubs/weather-server/machine.properties").inputStream().use { load(it) }
    }

    override fun close() {
        process.destroy()
    }
}
