/*
 * Robolectric tests of Oracle.fetchSettings against a settings JSON read from a file, plus the
 * config object these tests and the legal tests share. oracle() writes the given JSON, or nothing
 * for null, sets dormevan.oracle.file to the file's path and builds an Oracle through
 * OracleApi.create with TestOracleConfig. clear() drops the property after each test. The tests
 * cover a successful read with defaults, a file that cannot be read, and an error body from the
 * backend.
 */
package com.dormevan.oracle

import org.robolectric.RuntimeEnvironment
import com.dormevan.core.functional.FunctionalResult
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

@RunWith(RobolectricTestRunner::class)
class OracleTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun clear() {
        System.clearProperty("dormevan.oracle.file")
    }

    private fun oracle(json: String?): Oracle {
        val file = folder.root.resolve("oracle.json")
        // With null the file is never written, so the property names a file that does not exist.
        if (json != null) file.writeText(json)
        System.setProperty("dormevan.oracle.file", file.path)
        return Oracle.create(OracleApi.create(TestOracleConfig, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun settingsAreReadFromTheReplacementWithDefaultsForMissingKeys() = runBlocking {
        val oracle = oracle("""{"settings": {"__terms_of_service_version__": "7", "__experiments__": {"paywall": 2}}}""")

        // The cast throws ClassCastException, failing the test, unless the result is a success.
        val settings = (oracle.fetchSettings() as FunctionalResult.SuccessResult).value
        assertEquals("7", settings.tosVersion)
        assertEquals(mapOf("paywall" to 2), settings.experiments)
        // A key missing from the JSON, here the privacy version, gets a default instead of failing
        // the whole read.
        assertEquals("", settings.privacyVersion)
        // A successful fetch also keeps the value, which settings() then returns.
        assertEquals(settings, oracle.settings())
    }

    @Test
    fun unreadableSettingsFailAndKeepNothing() = runBlocking {
        val oracle = oracle(null)

        val result = oracle.fetchSettings()
        // A missing file is reported as OracleError.Unreachable.
        assertTrue((result as FunctionalResult.FailureResult).error is OracleError.Unreachable)
        // A failed fetch leaves settings() null rather than holding a partial value.
        assertNull(oracle.settings())
    }

    @Test
    fun backendErrorIsReportedAsSuch() = runBlocking {
        // A body whose error object is set is reported as OracleError.Backend carrying the parsed
        // message, not as an unreachable server.
        val oracle = oracle("""{"error": {"error": true, "message": "unknown app", "error_code": 4}}""")

        val error = (oracle.fetchSettings() as FunctionalResult.FailureResult).error
        assertEquals("unknown app", (error as OracleError.Backend).response.message)
    }
}

/**
 * A fixed configuration: production environment, a localhost base URL, no test user and no user id
 * override.
 */
internal object TestOracleConfig : OracleApi.Config {
    override fun appId(): String = "tracker_test"
    override fun isDebugLogging(): Boolean = false
    override fun getEnvironment(): OracleApi.Environment = OracleApi.Environment.PRODUCTION
    override fun baseUrl(): String = "http://localhost"
    override fun isTestUser(): Boolean = false
    override fun userIdOverride(): String? = null
}
