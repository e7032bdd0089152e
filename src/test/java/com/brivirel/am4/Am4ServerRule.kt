package com.brivirel.am4

import android.app.Application
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Am4Config
import com.brivirel.android.config.Config
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.platforms.PlanesInfrastructureProvider
import com.brivirel.flight.tracker.platforms.PremiumStateProcessor
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

/**
 * Starts the am4 campaign server replacement (stubs/am4-server) on a free port of this machine for a
 * test and stops it afterwards; [url] is its base address.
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
    }

    override fun after() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

/**
 * Starts the platform SDK as the app's Platforms component does, with the am4 section pointing at
 * [serverUrl]. Robolectric gives each test a new Application, while SessionTracker binds to the
 * first one it is given, so it is bound afresh to this test's application.
 */
fun startPlatforms(app: Application, serverUrl: String) {
    SessionTracker::class.java.getDeclaredField("sSessionTracker").apply { isAccessible = true }.set(null, null)
    val premiumPreferences: PremiumPreferences = GlobalContext.get().get()
    PlatformsSdk.init(
        app,
        PremiumStateProcessor(premiumPreferences),
        PlanesInfrastructureProvider(premiumPreferences, HoustonConfigHolder(HoustonConfigPreferences(app))),
        Config(
            am4Config = Am4Config(
                apiKey = app.getString(R.string.am4_api_key),
                serverUrl = serverUrl,
                secretKey = app.getString(R.string.am4_secret_key),
            )
        ),
    )
}
