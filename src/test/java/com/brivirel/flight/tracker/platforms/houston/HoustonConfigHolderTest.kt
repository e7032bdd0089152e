/*
 * Checks that HoustonModule's loader, pointed by a system property at a local JSON file, delivers
 * the parsed config to HoustonConfigHolder through PlanesInfrastructureProvider, and that
 * forceRetrieveConfig later re-reads the file. The file holds the default segment config with only
 * the LTO timer changed, so the timer value shows which write the holder last saw.
 */
package com.brivirel.flight.tracker.platforms.houston

import android.app.Application
import android.os.Looper
import com.brivirel.android.houston.HoustonModule
import com.brivirel.flight.tracker.platforms.PlanesInfrastructureProvider
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.google.gson.Gson
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HoustonConfigHolderTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own temp file, which
     * tearDown deletes.
     */
    private val file = File.createTempFile("houston", ".json")

    private fun write(timerMinutes: Int) {
        val default = HoustonSegmentConfig.getDefault()
        // Only ltoData.timerDuration differs from the default config, so each write is told apart
        // by that one number.
        file.writeText(Gson().toJson(default.copy(ltoData = default.ltoData.copy(timerDuration = timerMinutes))))
    }

    @After
    fun tearDown() {
        System.clearProperty(HoustonModule.CONFIG_PROPERTY)
        file.delete()
    }

    @Test
    fun theLocalConfigReachesTheHolderAndReloadsOnDemand() {
        val holder = HoustonConfigHolder(HoustonConfigPreferences(app))
        val provider = PlanesInfrastructureProvider(PremiumPreferences(app, DevToolsPreferences(app)), holder)
        assertNull(holder.config)

        System.setProperty(HoustonModule.CONFIG_PROPERTY, file.path)
        write(timerMinutes = 45)
        HoustonModule.Loader(app, provider).start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(45, holder.config?.ltoData?.timerDuration)
        assertEquals(45, holder.configFlow.value?.ltoData?.timerDuration)
        val trackId = holder.ldTrackId
        assertNotNull(trackId)

        write(timerMinutes = 10)
        // Reloading reads the file as rewritten: the timer goes from 45 to 10, while ldTrackId
        // stays the value captured after the first load.
        holder.forceRetrieveConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10, holder.config?.ltoData?.timerDuration)
        assertEquals(trackId, holder.ldTrackId)
    }
}
