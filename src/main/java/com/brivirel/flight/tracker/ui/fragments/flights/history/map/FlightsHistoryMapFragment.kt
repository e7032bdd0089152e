/*
 * Shows the user's flight-history totals on a screen with a navigation toolbar. The view model's
 * flights LiveData is observed, and each emission goes through onHistoryChanged into
 * updateSummaryViews. That method either puts a no-data text in every value field, or formats the
 * distance, the flight time and four counts. The distance is converted and labelled using the unit
 * held in AppPreferences.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.data.model.DistanceSettings
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.data.model.UserHistoryStatisticData
import com.brivirel.flight.tracker.databinding.FragmentFlightsHistoryMapBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.flights.history.map.model.HistoryMapViewModel
import com.brivirel.flight.tracker.util.ui.formatDuration
import com.brivirel.flight.tracker.util.ui.getUserSettingString
import com.brivirel.weatherlive.core.repository.base.unit.LengthUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlightsHistoryMapFragment : Fragment(LayoutIds.fragment_flights_history_map) {

    private val binding by viewBinding(FragmentFlightsHistoryMapBinding::bind)
    private val prefs by inject<AppPreferences>()
    private val viewModel: HistoryMapViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so viewLifecycleOwner already exists here.
        // Tying the observer to it stops updates after the view is destroyed, so the binding is
        // not written to then.
        viewModel.flights.observe(viewLifecycleOwner, ::onHistoryChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // Navigate-up fallback is not handled here
        binding.toolbar.setupWithNavController(
            navController,
            AppBarConfiguration(navController.graph) { false }
        )
    }

    private fun onHistoryChanged(data: UserHistoryData?) {
        // A null history and a history whose statistic is null both reach the no-data branch.
        updateSummaryViews(data?.statistic)
    }

    private fun updateSummaryViews(data: UserHistoryStatisticData?) {
        if (data == null) {
            // The same text goes into all six fields, so none keeps a value from an earlier
            // emission.
            val noDataText = getText(StringRes.no_data)
            binding.distanceValue.text = noDataText
            binding.flightTimeValue.text = noDataText
            binding.flightsValue.text = noDataText
            binding.airportsValue.text = noDataText
            binding.countriesValue.text = noDataText
            binding.airplanesValue.text = noDataText
            return
        }

        // The preferred unit's convert is given the distance with LengthUnit.MILE, and toInt
        // truncates the Double result, so 1609.9 shows as 1609. The unit label is read from the
        // same preference, so the number and the label agree.
        binding.distanceValue.text = getString(
            StringRes.distance_with_unit,
            prefs.distanceUnit.value
                .convert(data.distance.toDouble(), LengthUnit.MILE)
                .toInt(),
            requireContext().getUserSettingString(DistanceSettings(prefs.distanceUnit))
        )

        binding.flightTimeValue.text = formatDuration(data.flightTime, requireContext())

        // These counts use plain toString, with no digit grouping, so 12345 appears as 12345.
        binding.flightsValue.text = data.flights.toString()
        binding.airportsValue.text = data.airports.toString()
        binding.countriesValue.text = data.countries.toString()
        binding.airplanesValue.text = data.airplanes.toString()
    }
}
