package com.brivirel.am4

import org.junit.rules.ExternalResource
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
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
        val gsonJar = System.getProperty("java.class.path").split(File.pathSeparator).first { "gson-" in it }
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "-cp", gsonJar, "Am4Server.java", "campaigns.json", "0")
            .directory(File("stubs/am4-server"))
            .redirectErrorStream(true)
            .start()
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("am4 server did not start")
        url = Regex("listening on (\\S+)").find(line)?.groupValues?.get(1) ?: error(line)
        System.setProperty("am4.server.url", url)
    }

    override fun after() {
        System.clearProperty("am4.server.url")
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
