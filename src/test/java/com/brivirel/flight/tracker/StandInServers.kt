package com.brivirel.flight.tracker

import com.dormevan.spidersense.stub.SpiderSenseStandInServer
import org.junit.rules.ExternalResource
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * For the start command (StartApp): starts the stand-in servers that the app's start and its jobs reach
 * besides the flight server (venues, airport indoor-map pages, am4 campaigns, SpiderSense), each on a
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
        val backend = SpiderSenseStandInServer(0, null).apply { start() }
        spiderSense = backend
        name("SpiderSense backend", "spidersense.server.url", backend.url())
    }

    /** Runs stubs/[dir]'s [args] (a server on port 0), then reads the address it announces. */
    private fun start(name: String, dir: String, setting: String, page: String, vararg args: String) {
        val gsonJar = System.getProperty("java.class.path").split(File.pathSeparator).first { "gson-" in it }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", gsonJar, *args, "0")
            .directory(File("stubs", dir))
            .redirectErrorStream(true)
            .start()
        processes += process
        val output = process.inputStream.bufferedReader()
        val line = output.readLine() ?: error("$name did not start")
        val url = Regex("listening on (\\S+)").find(line)?.groupValues?.get(1) ?: error(line)
        thread(isDaemon = true) { output.forEachLine { println("[$name] $it") } }
        name(name, setting, url + page)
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
