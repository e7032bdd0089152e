/*
 * Checks that the Koin graph, in an app whose Application is FlightTrackerApplication, can build
 * each type the main screen asks for. It also checks that OracleDataSource resolves to
 * OracleSettingsRepository and that both lookups return the very same object. A missing or failing
 * definition makes koin.get throw, which stops the test at that type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.FlightTrackerApplication
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsRepository
import com.brivirel.flight.tracker.legal.ConsentUpdater
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.priceincrease.PriceIncreasePopupPresenter
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.activities.main.model.MainViewModel
import com.brivirel.flight.tracker.util.FirstStartHandler
import com.dormevan.injet.Injet
import com.dormevan.legal.LegalManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDependencyModulesTest {

    @Test
    fun graphOfTheApplicationResolvesWhatTheMainScreenInjects() {
        assertTrue(RuntimeEnvironment.getApplication() is FlightTrackerApplication)
        val koin = GlobalContext.get()
        // get actually creates each instance, so the constructors and their own dependencies run
        // here too.
        assertNotNull(koin.get<MainViewModel>())
        assertNotNull(koin.get<AppPreferences>())
        assertNotNull(koin.get<LegalManager>())
        assertNotNull(koin.get<Injet>())
        assertNotNull(koin.get<ConsentUpdater>())
        assertNotNull(koin.get<EventLogger>())
        assertNotNull(koin.get<PriceIncreasePopupPresenter>())
        assertNotNull(koin.get<FirstStartHandler>())
        assertNotNull(koin.get<InterAdsController>())
        // The main screen, its view model and the paywall read one settings source.
        val oracle = koin.get<OracleDataSource>()
        assertTrue(oracle is OracleSettingsRepository)
        // Two lookups return the same object, so the definition behaves as a single. A per-call
        // factory would fail this check.
        assertSame(oracle, koin.get<OracleDataSource>())
    }
}
