/*
 * Robolectric test that runs AdConfigs against a JDK HttpServer on a free local port, serving one
 * config file with ETag caching. The handler records each request's If-None-Match header. It
 * returns 304 with no body when that header matches the served ETag, and otherwise returns the
 * JSON config with the ETag attached. RxJava's io scheduler is replaced with trampoline so loads
 * run on the calling thread. The AdConfigs singleton is cleared before and after the test so each
 * init starts fresh.
 */
package com.ads.config.optimizer

import android.os.Looper
import android.preference.PreferenceManager
import com.ads.config.global.ReportableEvent
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdConfigsTest
import com.brivirel.android.sessiontracker.emitSessionState
import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ad config download against a small local config server.
 */
@RunWith(RobolectricTestRunner::class)
class OptimizerConfigRequestTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 asks the OS for any free port. The URL is built from server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val requestEtags = mutableListOf<String?>()

    @Before
    fun setUp() {
        server.createContext("/advertiser_config.json") { exchange ->
            val etag = exchange.requestHeaders.getFirst("If-None-Match")
            requestEtags += etag
            if (etag == "\"v1\"") {
                // A length of -1 tells HttpServer there is no response body, and a 304 carries
                // none.
                exchange.sendResponseHeaders(304, -1)
            } else {
                val body = """{"reportable_events":["CLICK"],"banner_config":{"enabled":1,"phone_adunit":"banner_from_server"}}""".toByteArray()
                exchange.responseHeaders.add("ETag", "\"v1\"")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdConfigsTest.resetAdConfigs()
    }

    @After
    fun tearDown() {
        // The session the test began ends with it, as the tracker's own state has it.
        emitSessionState(202)
        server.stop(0)
        RxJavaPlugins.reset()
        AdConfigsTest.resetAdConfigs()
    }

    @Test
    fun sessionStartLoadsTheServerConfigAndKeepsItsEtag() {
        AdConfigs.init(app, "http://localhost:${server.address.port}/advertiser_config.json", null, emptySet(), false, false)
        emitSessionState(101)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("banner_from_server", AdConfigs.getAdsConfig().bannerConfig.key)
        assertEquals(listOf(ReportableEvent.CLICK), AdConfigs.getAdsConfig().globalConfig.reportableEvents)
        // The ETag from the 200 response is stored in the default shared preferences under
        // opti_etag, and the next init sends it back.
        assertEquals("\"v1\"", PreferenceManager.getDefaultSharedPreferences(app).getString("opti_etag", null))

        // The next app start reads the cached server config and sends its ETag; 304 keeps it.
        AdConfigsTest.resetAdConfigs()
        AdConfigs.init(app, "http://localhost:${server.address.port}/advertiser_config.json", null, emptySet(), false, false)
        // Checked before any new request is made: the config from the first download is already in
        // effect right after init.
        assertEquals("banner_from_server", AdConfigs.getAdsConfig().bannerConfig.key)
        emitSessionState(101)
        // The latest request carried the saved ETag, so the handler took the 304 branch. The
        // following assertion shows the config stayed the same.
        assertEquals("\"v1\"", requestEtags.last())
        assertEquals("banner_from_server", AdConfigs.getAdsConfig().bannerConfig.key)
    }
}
