/*
 * Runs EmailCollectionFragment alone in a ScreenHost, with a Koin container that holds only this
 * test's AppPreferences. The test can then read the flag the fragment sets when it shows, submit
 * an address and see where navigation ended.
 */
package com.brivirel.flight.tracker.ui.fragments

import com.brivirel.flight.tracker.databinding.FlightFormBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailCollectionFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same instance is registered in Koin, so the flag the fragment sets can be read here.
     */
    private val prefs = AppPreferences(app)

    @After
    fun stop() = stopKoin()

    @Test
    fun theFormIsMarkedShownAndAValidAddressMovesOn() {
        // Stops any Koin the app already started, because startKoin fails while a global context
        // exists.
        stopKoin()
        startKoin { androidContext(app); modules(module { single { prefs } }) }
        val host = ScreenHost.launch(EmailCollectionFragment::class.java)
        // Opening the form is enough to mark it as shown.
        assertTrue(prefs.isEmailCollectionShowed)

        FlightFormBinding.bind(host.fragment.requireView()).apply {
            editText.setText("pilot@example.com")
            buttonPrimary.performClick()
        }
        // The submit's navigation runs while the main looper idles.
        host.idle()

        // After a valid address the controller has no current destination, which is the state left
        // once the start screen is popped off the back stack.
        assertNull(host.controller.currentDestination)
    }
}
