package com.brivirel.flight.tracker.server

import org.junit.rules.ExternalResource
import java.io.BufferedReader
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the flight server replacement (stubs/flight-server) on a free port of this machine for a
 * test class and stops it afterwards; [url] is its base address, named to the app by its setting
 * (flights.server.url) while the server runs, so each test's Application starts pointed at it. With
 * [clock] ("HH:mm") the server's schedule stands now where it stands at that UTC time.
 */
class FlightServerRule(private val clock: String? = null) : ExternalResource() {

    private lateinit var process: Process
    lateinit var url: String
        private set

    override fun before() {
        val server = StandInProcess("flight-server", *listOfNotNull("FlightServer.java", "flights.json", "0", clock).toTypedArray())
        process = server.process
        url = server.url
        System.setProperty("flights.server.url", url)
    }

    override fun after() {
        System.clearProperty("flights.server.url")
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

/**
 * Runs the stand-in server of stubs/[dir] ([args]: its source file, data and port 0) with gson on its class path,
 * and reads the address it announces on its first line; [output] goes on with what it prints next.
 */
class StandInProcess(dir: String, vararg args: String) {
    val process: Process
    val output: BufferedReader
    val url: String

    init {
        val gsonJar = System.getProperty("java.class.path").split(File.pathSeparator).first { "gson-" in it }
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "-cp", gsonJar, *args)
            .directory(File("stubs", dir))
            .redirectErrorStream(true)
            .start()
        output = process.inputStream.bufferedReader()
        val line = output.readLine() ?: error("the $dir stand-in did not start")
        url = Regex("listening on (\\S+)").find(line)?.groupValues?.get(1) ?: error(line)
    }
}
