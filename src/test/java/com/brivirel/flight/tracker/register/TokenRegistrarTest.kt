/*
 * Checks TokenRegistrar against the server that FlightServerRule runs. Registering with a stored
 * push token yields a user token, which is saved in RegisterPreferences and answers later
 * requests; a server that cannot be reached yields null and saves nothing.
 */
package com.brivirel.flight.tracker.register

import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class TokenRegistrarTest {

    /**
     * The ClassRule starts the server once for the whole class, so both tests share it and its
     * url.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the Retrofit API with a Gson converter for any base URL, so a test can aim a
     * registrar at the running server or at an unreachable address.
     */
    private fun api(url: String) = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ServerTrackerExtendedApi::class.java)

    @Test
    fun pushTokenIsRegisteredAndTheUserTokenKept() = runBlocking {
        val register = RegisterPreferences(app)
        val push = PushTokenPreferences(app).apply { pushToken = "fcm-token-1" }

        val userToken = TokenRegistrar(api(server.url), register, push).startTokenRequest().await()

        assertNotNull(userToken)
        assertEquals(userToken, register.userToken)
        // A stored user token answers later requests without registering again, even offline.
        val offline = TokenRegistrar(api("http://127.0.0.1:9/"), register, push)
        assertEquals(userToken, offline.startTokenRequest().await())
    }

    @Test
    fun unreachableServerGivesNoToken() = runBlocking {
        // The stored user token is cleared first, so the answer can only come from the unreachable
        // server.
        val register = RegisterPreferences(app).apply { userToken = null }
        val registrar = TokenRegistrar(api("http://127.0.0.1:9/"), register, PushTokenPreferences(app))

        assertNull(registrar.startTokenRequest().await())
        assertNull(register.userToken)
    }
}
