package com.brivirel.android

import com.brivirel.am4.SessionManager
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.platforms.PlanesInfrastructureProvider
import com.brivirel.platforms.oem.OemDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformsSdkTest {

    @Test
    fun appStartRunsTheSdkWithTheAppsProviderAndModules() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AppContextProvider.instance.getApplication())
        assertTrue(PlatformsSdk.getInfrastructureConfigProvider() is PlanesInfrastructureProvider)
        // The billing stand-in leaves the user unpaid.
        assertFalse(ConfigKeys.getModuleApi().isPremiumEnabled())
        // The app forces Play behaviour, so it is no OEM build whatever the installer.
        assertFalse(OemDetector.isOemBuild())
        // am4 got the app's campaign server.
        assertEquals(app.getString(R.string.am4_server_url), SessionManager.config.serverUrl)
    }
}
