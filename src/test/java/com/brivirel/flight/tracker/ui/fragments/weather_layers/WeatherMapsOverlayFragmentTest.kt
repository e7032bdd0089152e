/*
 * Replaces the WeatherLayersViewModel definition with one from a test Koin module, built on a
 * fresh WeatherOverlayTypePreferences that each test first sets to Off. The fragment is launched
 * and a listener counts onLayerChanged calls. A click on the precipitation type must then store
 * Precipitation, report exactly one change and leave that view selected. The module is unloaded
 * after each test.
 */
package com.brivirel.flight.tracker.ui.fragments.weather_layers

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.overlays.WeatherOverlayManager
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayTypePreferences
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherLayersViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home map's weather sheet: picking a layer stores it and tells the map screen. */
@RunWith(RobolectricTestRunner::class)
class WeatherMapsOverlayFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lateinit because the module's factory reads it only when a view model is created, after
     * setUp has assigned it.
     */
    private lateinit var overlayPreferences: WeatherOverlayTypePreferences

    private val testModule = module {
        viewModel {
            // Each view model gets one PremiumPreferences, shared by its overlay manager and
            // itself.
            val premium = PremiumPreferences(app, DevToolsPreferences(app))
            WeatherLayersViewModel(WeatherOverlayManager(overlayPreferences, premium, SessionTracker.getInstance()), premium)
        }
    }

    @Before
    fun setUp() {
        overlayPreferences = WeatherOverlayTypePreferences(app)
        overlayPreferences.weatherOverlayType = WeatherOverlayType.Off
        // Loaded after overlayPreferences is assigned and reset; the factory reads that field each
        // time it builds a view model.
        loadKoinModules(testModule)
    }

    @After
    fun tearDown() = unloadKoinModules(testModule)

    @Test
    fun pickingPrecipitationStoresItAndMarksIt() {
        val host = ScreenHost.launch(WeatherMapsOverlayFragment::class.java)
        var changes = 0
        host.fragment.setListener(object : WeatherMapsOverlayFragment.Listener {
            override fun onLayerChanged() {
                changes++
            }
        })

        val root = host.fragment.requireView()
        root.findViewById<android.view.View>(R.id.typePrecipitation)!!.performClick()
        host.idle()

        assertEquals(WeatherOverlayType.Precipitation, overlayPreferences.weatherOverlayType)
        // Exactly one callback, so a second notification for the single click fails the test.
        assertEquals(1, changes)
        assertTrue(root.findViewById<android.view.View>(R.id.typePrecipitation)!!.isSelected)
    }
}
