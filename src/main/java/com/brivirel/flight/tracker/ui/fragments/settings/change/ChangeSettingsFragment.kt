/*
 * Shows a screen of user unit preferences, with one row for each entry in the navigation
 * argument's setting types, and lets a tap advance that preference. onViewCreated sets up the
 * toolbar and then the list. refreshItems builds one row per SettingType, pairing its title
 * resource with the current value read from prefs. A tap calls cycle, which writes the next enum
 * constant back to prefs, and then calls refreshItems again so every row re-reads prefs. The
 * adapter belongs to the fragment instance, not the view, and is reattached each time the view is
 * created.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.change

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.AltitudeSettings
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.data.model.SpeedSettings
import com.brivirel.flight.tracker.data.model.TemperatureSettings
import com.brivirel.flight.tracker.data.model.WindSpeedSettings
import com.brivirel.flight.tracker.databinding.FragmentSettingsChangeBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.settings.change.list.ChangeSettingsItem
import com.brivirel.flight.tracker.ui.fragments.settings.change.list.ChangeSettingViewData
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.koin.android.ext.android.inject

class ChangeSettingsFragment : Fragment(R.layout.fragment_settings_change) {

    private val prefs: AppPreferences by inject()

    /**
     * The adapter starts empty and refreshItems fills it. DiffUtil animation lets a changed row
     * update in place rather than the whole list redrawing.
     */
    private val adapter: FlexibleAdapter<ChangeSettingsItem> = FlexibleAdapter<ChangeSettingsItem>(emptyList(), null, true).apply {
        setAnimateChangesWithDiffUtil(true)
    }

    private val args: ChangeSettingsFragmentArgs by navArgs()

    private val binding: FragmentSettingsChangeBinding by viewBinding(FragmentSettingsChangeBinding::bind)

    /**
     * The value string is read from prefs when this runs, so the item is a snapshot and must be
     * rebuilt after any preference change.
     */
    private fun createItem(settingType: SettingType) = ChangeSettingViewData(
        settingType,
        settingType.titleRes(),
        settingType.formatValue()
    )

    private fun SettingType.titleRes() = when(this) {
        SettingType.UnitSpeed -> R.string.speed
        SettingType.UnitDistance -> R.string.distance
        SettingType.UnitAltitude -> R.string.altitude
        SettingType.WeatherWindSpeed -> R.string.wind_speed
        SettingType.WeatherTemperature -> R.string.temperature
    }

    private fun refreshItems() {
        val items: MutableList<ChangeSettingsItem> = mutableListOf()
        // Rows follow the order of settingTypes in the argument, not enum order. An empty list
        // gives an empty screen, and a repeated type gives a repeated row.
        args.setting.settingTypes.forEach { settingType ->
            items.add(
                ChangeSettingsItem(
                    createItem(settingType),
                    ::handleItemClick
                )
            )
        }
        // Replaces the whole data set with animation on, so the adapter diffs the new items
        // against the old ones.
        adapter.updateDataSet(items, true)
    }

    private fun handleItemClick(viewData: ChangeSettingViewData) {
        // The preference is written before the refresh, so formatValue in the rebuilt rows reads
        // the new value.
        viewData.type.cycle()
        refreshItems()
    }

    /**
     * Each branch reads and writes the same preference. Only the tapped type's preference changes,
     * and the other rows keep their values.
     */
    private fun SettingType.cycle() {
        when (this) {
            SettingType.UnitSpeed ->
                prefs.speedUnit = prefs.speedUnit.nextValue()
            SettingType.UnitDistance ->
                prefs.distanceUnit = prefs.distanceUnit.nextValue()
            SettingType.UnitAltitude ->
                prefs.altitudeUnit = prefs.altitudeUnit.nextValue()
            SettingType.WeatherWindSpeed ->
                prefs.windSpeed = prefs.windSpeed.nextValue()
            SettingType.WeatherTemperature ->
                prefs.temperatureUnit = prefs.temperatureUnit.nextValue()
        }
    }

    private fun setupRecycler() {
        binding.list.adapter = adapter
        refreshItems()
    }

    private fun setupToolbar() {
        val navController = findNavController()
        binding.toolbar.setupWithNavController(
            navController,
            AppBarConfiguration(navController.graph)
        )
        // The title comes from the string resource carried in the navigation argument, not from
        // the navigation graph's label.
        binding.toolbar.setTitle(getText(args.setting.title))
    }

    /**
     * Each branch wraps the current preference in its matching settings model, and
     * getUserSettingString turns that model into display text.
     */
    private fun SettingType.formatValue() = when(this) {
        SettingType.UnitSpeed -> this@ChangeSettingsFragment.getUserSettingString(SpeedSettings(prefs.speedUnit))
        SettingType.UnitDistance -> this@ChangeSettingsFragment.getUserSettingString(DistanceSettings(prefs.distanceUnit))
        SettingType.UnitAltitude -> this@ChangeSettingsFragment.getUserSettingString(AltitudeSettings(prefs.altitudeUnit))
        SettingType.WeatherWindSpeed -> this@ChangeSettingsFragment.getUserSettingString(WindSpeedSettings(prefs.windSpeed))
        SettingType.WeatherTemperature -> this@ChangeSettingsFragment.getUserSettingString(TemperatureSettings(prefs.temperatureUnit))
    }

    // Next constant in declaration order, wrapping around to the first after the last
    private inline fun <reified T : Enum<T>> T.nextValue(): T {
        val values = enumValues<T>()
        // With three constants, ordinal 1 gives ordinal 2, and ordinal 2 wraps to ordinal 0. An
        // enum with one constant always returns itself.
        return if (ordinal < values.size - 1) values[ordinal + 1] else values[0]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding can only be used once the view exists, which is why setup waits for
        // onViewCreated.
        setupToolbar()
        setupRecycler()
    }
}
