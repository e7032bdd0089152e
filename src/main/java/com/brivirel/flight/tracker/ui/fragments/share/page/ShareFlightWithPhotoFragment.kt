/*
 * Shows the "Route" share page: flight photo, airline and route details, built from the fragment's
 * ShareData. Once the view exists, onViewCreated sends the common text fields to
 * ShareCommonUiUpdater. The same method fills the airline and aircraft views itself, loading their
 * images with Glide. Each image falls back to a placeholder both when its URL is null and when the
 * load fails. The view named content is what takeScreenshot captures.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.os.Bundle
import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.bumptech.glide.Glide
import com.brivirel.flight.tracker.util.ui.fullModel
import kotlinx.android.synthetic.main.fragment_share_page_flight_with_photo.*
import kotlinx.android.synthetic.main.fragment_share_page_flight_with_photo.view.*
import org.koin.android.ext.android.inject

class ShareFlightWithPhotoFragment : ShareFlightPageFragment(R.layout.fragment_share_page_flight_with_photo) {

    override val option: String = "Route"

    private val appPreferences: AppPreferences by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic view properties resolve against the fragment's view, so these calls only
        // work from onViewCreated onward.
        val uiUpdater = ShareCommonUiUpdater(requireContext(), appPreferences, shareData).also {
            updateAirlineData()
            it.updateDurationData(durationInfo)
            it.updateAirportsData(
                departureCity = departureCity,
                arrivalCity = arrivalCity,
                departureTime = departureTime,
                arrivalTime = arrivalTime
            )
            it.updateDepartureDate(departureDate)
            updateAircraftData()
            it.updateFlightCodeData(flightCode)
        }
    }

    override fun contentView(): View = requireView().content

    private fun updateAircraftData() {
        shareData.aircraft?.run {
            // Glide's into() returns a non-null target, so the elvis branch runs only when
            // photoUrl is null. If aircraft itself is null, neither the photo nor the model text
            // is set, and both keep their layout defaults.
            photoUrl?.let {
                Glide.with(requireContext()).load(it)
                    .error(R.drawable.share_flight_placeholder)
                    .into(flightPhoto)
            } ?: flightPhoto.setImageResource(R.drawable.share_flight_placeholder)

            planeModel.text = fullModel() ?: getText(R.string.dash)
        }
    }

    private fun updateAirlineData() {
        shareData.airline?.run {
            logoUrlSmall?.let {
                Glide.with(requireContext()).load(it)
                    .error(R.drawable.ic_airline_placeholder)
                    .into(airlineIcon)
            } ?: airlineIcon.setImageResource(R.drawable.ic_airline_placeholder)

            airlineName.text = name ?: getText(R.string.dash)
        } ?: run {
            airlineIcon.setImageResource(R.drawable.ic_airline_placeholder)
            airlineName.text = getText(R.string.dash)
        }
    }
}
