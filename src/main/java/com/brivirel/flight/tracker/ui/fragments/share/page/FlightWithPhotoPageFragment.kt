/*
 * Fills the photo share page. The airline logo and name and the aircraft photo and model come from
 * this fragment's own methods. Duration, cities with times, departure date and flight code are
 * handed to a SharePageBinder built from the context, the Koin-injected AppPreferences and
 * shareData. All binding happens once, in onViewCreated.
 */
package com.brivirel.flight.tracker.ui.fragments.share.page

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.databinding.FragmentSharePageFlightWithPhotoBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.ui.getAircraftName
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject

class FlightWithPhotoPageFragment : BaseShareFragment(LayoutIds.sharePageFlightWithPhoto) {

    private val binding by viewBinding(FragmentSharePageFlightWithPhotoBinding::bind)
    /**
     * Koin resolves it lazily on first access, which happens in onViewCreated when it is passed to
     * SharePageBinder.
     */
    private val preferences by inject<AppPreferences>()

    override val contentView: View
        get() = binding.content

    private fun bindAirline() {
        with(shareData) {
            // A null airline, or a null logo or name, falls back to the placeholder icon and the
            // notAvailable text.
            airline?.let {
                if (it.logoUrlSmall != null) {
                    Glide.with(requireContext())
                        .load(it.logoUrlSmall)
                        .placeholder(TrackerDrawables.airlineLogoPlaceholder)
                        .into(binding.airlineIcon)
                } else {
                    binding.airlineIcon.setImageResource(TrackerDrawables.airlineLogoPlaceholder)
                }
                binding.airlineName.text = it.name ?: getText(StringRes2.notAvailable)
            } ?: run {
                binding.airlineIcon.setImageResource(TrackerDrawables.airlineLogoPlaceholder)
                binding.airlineName.text = getText(StringRes2.notAvailable)
            }
        }
    }

    private fun bindAircraftPhoto() {
        shareData.apply {
            // Unlike the airline, a null aircraft sets nothing, so the photo and model keep the
            // layout's defaults.
            aircraft?.let {
                if (it.photoUrl != null) {
                    Glide.with(requireContext())
                        .load(it.photoUrl)
                        .placeholder(TrackerDrawables.aircraftPhotoPlaceholder)
                        .into(binding.flightPhoto)
                } else {
                    binding.flightPhoto.setImageResource(TrackerDrawables.aircraftPhotoPlaceholder)
                }
                // The model name comes from getAircraftName, and notAvailable is used when that
                // returns null.
                binding.planeModel.text = it.getAircraftName() ?: getText(StringRes2.notAvailable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindDuration, bindCities, bindDepartureDate and bindFlightCode are not declared in this
        // fragment, so they resolve against this SharePageBinder receiver.
        with(SharePageBinder(requireContext(), preferences, shareData)) {
            bindAirline()
            bindDuration(binding.durationInfo)
            bindCities(
                binding.departureCity,
                binding.arrivalCity,
                binding.departureTime,
                binding.arrivalTime
            )
            bindDepartureDate(binding.departureDate)
            bindAircraftPhoto()
            bindFlightCode(binding.flightCode)
        }
    }
}
