package com.brivirel.flight.tracker.register

import org.robolectric.RuntimeEnvironment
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Device registration: the token the server gives is kept and reused; a failed registration gives none.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRegistrarTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private fun api(url: String) = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ServerTrackerExtendedApi::class.java)

    @Test
    fun registersOnceAndKeepsTheToken() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val prefs = RegisterPreferences(context)
        val registrar = TokenRegistrar(api(server.url), prefs, PushTokenPreferences(context))
        val token = registrar.startTokenRequest().await()
        assertNotNull(token)
        assertEquals(token, prefs.userToken)
        assertEquals(token, registrar.startTokenRequest().await())
    }

    @Test
    fun unreachableServerGivesNoToken() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val registrar = TokenRegistrar(
            api("http://127.0.0.1:1/"), RegisterPreferences(context), PushTokenPreferences(context)
        )
        assertNull(registrar.startTokenRequest().await())
    }
}
