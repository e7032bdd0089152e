package com.brivirel.flight.tracker.ui.fragments.settings.change

import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Speed
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChangeSettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)

    @After
    fun stop() = stopKoin()

    @Test
    fun tappingSpeedSwitchesToTheNextUnitAndTheRowShowsIt() {
        stopKoin()
        startKoin { androidContext(app); modules(module { single { prefs } }) }
        prefs.speedUnit = Speed.KM_PER_HOUR
        val units = Setting(R.string.units, listOf(SettingType.UnitSpeed, SettingType.UnitDistance, SettingType.UnitAltitude))
        val host = ScreenHost.launch(ChangeSettingsFragment::class.java, bundleOf("setting" to units))

        host.idleUntil { host.fragment.requireView().allViews().any { it.id == R.id.name } }
        val names = host.fragment.requireView().allViews().filter { it.id == R.id.name }.map { (it as TextView).text.toString() }
        assertEquals(listOf(app.getString(R.string.speed), app.getString(R.string.distance), app.getString(R.string.altitude)), names)

        host.fragment.requireView().allViews().first { it.id == R.id.content }.performClick()
        assertEquals(Speed.MILES_PER_HOUR, prefs.speedUnit)
        val miles = app.getUserSettingString(SpeedSettings(Speed.MILES_PER_HOUR))
        host.idleUntil { (host.fragment.requireView().allViews().first { it.id == R.id.units } as TextView).text.toString() == miles }
    }
}
