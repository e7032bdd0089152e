/*
 * Shows one airport's code, name and location on a toolbar screen, taking the airport from the
 * navigation arguments. The airport reaches the view model in two ways: as a Koin parameter when
 * the view model is created, and through postAirport in onCreate. The view model's LiveData then
 * drives onAirportChanged, which fills the bound views.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.small

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.FragmentSmallAirportDetailsBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.airport.small.model.SmallAirportDetailsViewModel
import com.brivirel.flight.tracker.util.ui.airportLocation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SmallAirportDetailsFragment : BaseToolbarFragment(R.layout.fragment_small_airport_details) {

    private val binding by viewBinding(FragmentSmallAirportDetailsBinding::bind)

    private val navArgs by navArgs<SmallAirportDetailsFragmentArgs>()

    /**
     * Koin receives the airport argument as a creation parameter; navArgs is read only when the
     * view model is first needed.
     */
    private val viewModel by viewModel<SmallAirportDetailsViewModel> {
        parametersOf(navArgs.airport)
    }

    private fun onAirportChanged(airport: Airport?) {
        // A null LiveData value leaves the views unchanged.
        airport ?: return
        binding.apply {
            airportCode.text = airport.airportCode
            // A missing name falls back to the "unknown" title string.
            airportName.text = airport.name ?: getText(R.string.title_unknown)
            airportAddress.text = airport.airportLocation
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The value is set before any observer exists; LiveData delivers the latest value once the
        // observer added below becomes active.
        viewModel.postAirport(navArgs.airport)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping to viewLifecycleOwner stops updates once the view is destroyed, so the binding
        // is never touched without a view.
        viewModel.airportData.observe(viewLifecycleOwner, ::onAirportChanged)
    }

}
