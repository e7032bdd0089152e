package com.brivirel.flight.tracker

import com.brivirel.flight.tracker.server.StandInProcess
import com.dormevan.spidersense.stub.SpiderSenseStandInServer
import org.junit.rules.ExternalResource
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * For the start command (StartApp): starts the stand-in servers that the app's start and its jobs reach
 * besides the flight server (venues, airport indoor-map pages, am4 campaigns, weather, SpiderSense), each on a
 * free port of this machine, names each address to the app by its setting and prints it, passes on what
 * each server prints, and stops them afterwards. As a class rule it runs before the Application starts.
 */
class StandInServers : ExternalResource() {

    private val processes = mutableListOf<Process>()
    private val settings = mutableListOf<String>()
    private var spiderSense: SpiderSenseStandInServer? = null

    override fun before() {
        start("venue server", "venue-server", "venues.server.url", "", "VenueServer.java", "venues.json")
        start("airport indoor-map pages", "airport-maps", "airport.maps.url", "index.html",
            "AirportMapsServer.java", "../venue-server/venues.json")
        start("am4 campaign server", "am4-server", "am4.server.url", "", "Am4Server.java", "campaigns.json")
        start("web paywall pages", "web-paywall", "web.paywall.url", "index.html", "WebPaywallServer.java")
        start("weather server", "weather-server", "weather.server.url", "", "-Dweather.server.dir=.", "WeatherServer.java")
        val backend = SpiderSenseStandInServer(0, null).apply { start() }
        spiderSense = backend
        name("SpiderSense backend", "spidersense.server.url", backend.url())
    }

    /** Runs stubs/[dir]'s server ([args]) and passes on what it prints. */
    private fun start(name: String, dir: String, setting: String, page: String, vararg args: String) {
        val server = StandInProcess(dir, "-Djava.awt.headless=true", *args, "0")
        processes += server.process
        thread(isDaemon = true) { server.output.forEachLine { println("[$name] $it") } }
        name(name, setting, server.url + page)
    }

    private fun name(name: String, setting: String, url: String) {
        System.setProperty(setting, url)
        settings += setting
        println("$name: $url")
    }

    override fun after() {
        settings.forEach { System.clearProperty(it) }
        spiderSense?.stop()
        processes.forEach {
            it.destroy()
            it.waitFor(5, TimeUnit.SECONDS)
        }
    }
}
