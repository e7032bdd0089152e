/*
 * Writes an Oracle settings JSON to a temporary file, points the dormevan.oracle.file system
 * property at it, and reads the settings back through RemoteExperiments. Nothing can be read
 * before fetchSettings runs. After it, the stored entity maps into OracleSettings.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import com.dormevan.experiments.remote.RemoteExperiments
import com.dormevan.experiments.remote.extensions.oracleResponse
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.extensions.createWithOracle
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.serialization.json.defaultMoshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OracleSettingsReadTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun clear() {
        // The property is process-wide, so it is cleared after each test to keep later tests from
        // reading this file.
        System.clearProperty("dormevan.oracle.file")
    }

    @Test
    fun appSettingsComeFromOraclesReplacement() = runBlocking {
        val file = folder.root.resolve("oracle.json")
        file.writeText(
            """{"settings": {"is_injet_enabled": true, "playful_paywall_enabled": null,
               "web_paywalls": {"start": {"link": "http://localhost/pay", "products": {"monthly": "sub.monthly"}}}}}"""
        )
        System.setProperty("dormevan.oracle.file", file.path)
        val oracle = Oracle.create(OracleApi.create(Config, RuntimeEnvironment.getApplication()))
        val remote = RemoteExperiments.createWithOracle(MoshiJsonSerializer(lazy { defaultMoshi() }), oracle)
        // Before fetchSettings no response has been stored, so this read gives null.
        assertNull(remote.oracleResponse<OracleSettingsEntity>())

        oracle.fetchSettings()
        val settings = remote.oracleResponse<OracleSettingsEntity>()!!.toOracleSettings()

        assertTrue(settings.isInjetEnabled)
        // The null from the file comes out as false, not null.
        assertEquals(false, settings.isPlayfulPaywallEnabled)
        // Only the keys are checked: there is one web paywall, named start.
        assertEquals(setOf("start"), settings.webPaywalls.keys)
    }

    /**
     * A minimal config for OracleApi.create; the base URL is local, and the settings come from the
     * file.
     */
    private object Config : OracleApi.Config {
        override fun appId(): String = "tracker_test"
        override fun isDebugLogging(): Boolean = false
        override fun getEnvironment(): OracleApi.Environment = OracleApi.Environment.PRODUCTION
        override fun baseUrl(): String = "http://localhost"
        override fun isTestUser(): Boolean = false
        override fun userIdOverride(): String? = null
    }
}
