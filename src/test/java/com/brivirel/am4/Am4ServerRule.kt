package com.brivirel.am4

import com.brivirel.flight.tracker.server.StandInProcess
import org.junit.rules.ExternalResource
import java.util.concurrent.TimeUnit

/**
 * Starts the am4 campaign server replacement (stubs/am4-server) on a free port of this machine for a
 * test class and stops it afterwards; [url] is its base address. Used as a class rule, it sets the
 * "am4.server.url" property before the test's Application starts, so the app's start points am4 at it.
 */
class Am4ServerRule : ExternalResource() {

    private lateinit var process: Process
    lateinit var url: String
        private set

    override fun before() {
        val server = StandInProcess("am4-server", "Am4Server.java", "campaigns.json", "0")
        process = server.process
        url = server.url
        System.setProperty("am4.server.url", url)
    }

    override fun after() {
        System.clearProperty("am4.server.url")
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
