package com.brivirel.android

import android.app.Activity
import com.brivirel.android.config.Config
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.consent.Consent
import com.brivirel.consent.ConsentConfig
import com.brivirel.platforms.oem.OemDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformsSdkTest {

    @Before
    fun freshTracker() {
        SessionTracker::class.java.getDeclaredField("sSessionTracker").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun startSetsTheContextAndStartsSessionTrackingAndTheModules() {
        val app = RuntimeEnvironment.getApplication()
        val provider = object : PlatformsInfrastructureConfigProvider {
            override val currentPremiumConfiguration = PremiumConfiguration.FREE
            override val legacyLdTrackId: String? = null
            override val isDevAnalyticsEnabled = true
            override val isServerEncryptionEnabled = true
            override val isDebug = false
        }
        val listener = object : VerificationListener {
            override fun onVerificationResultChanged(verificationResult: VerificationResult) = Unit
        }

        PlatformsSdk.init(app, listener, provider, Config(consentConfig = ConsentConfig("app-id", "consent.localhost")))

        assertSame(app, AppContextProvider.instance.getApplication())
        assertSame(app, AppContextProvider.context)
        assertFalse(ConfigKeys.getModuleApi().isPremiumEnabled())
        assertTrue(Consent.shouldShowConsent())
        // Not installed from Play and no forced Play behaviour: an OEM build.
        assertTrue(OemDetector.isOemBuild())

        val sessions = mutableListOf<SessionFlow>()
        BigFoot.addLogger(object : BigFootLogger {
            override fun event(event: BigFootEvent) {
                if (event is SessionEvent) sessions += event.flow
            }
            override fun setProperty(key: String, value: String) = Unit
        })
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf(SessionFlow.START), sessions)
    }
}
