/*
 * Shows an indoor venue map for an airport and passes taps on its amenity and details buttons to
 * an AmenityListener. bindVenue starts loading a venue only when its id differs from the last one
 * bound. It then shows the progress bar, hides the map and rewires the buttons. VenueLoadCallback
 * swaps the progress bar for the map when loading succeeds or fails. MapInitCallback moves the
 * camera to the venue's default zone. venueId is the only state kept between calls.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.AirportMapViewBinding
import com.brivirel.flight.tracker.ui.fragments.airport.data.AirportAmenity
import com.brivirel.flight.tracker.util.ui.gone
import com.brivirel.flight.tracker.util.ui.invisible
import com.brivirel.flight.tracker.util.ui.visible
import com.torreria.PIContext
import com.torreria.feeds.VenueEntity
import com.torreria.maps.MapInitializerCallback
import com.torreria.maps.PIMap
import com.torreria.maps.UiSettings
import com.torreria.maps.Venue
import com.torreria.maps.VenueCallback
import com.torreria.maps.Zone
import com.torreria.maps.model.CameraPosition
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AirportMapView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr), KoinComponent {

    private val piContext: PIContext by inject()

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding = AirportMapViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created on first use and then reused by every loadVenue call, so all loads report to this
     * one callback instance.
     */
    private val venueCallback by lazy {
        VenueLoadCallback()
    }
    private val initCallback by lazy {
        MapInitCallback()
    }
    /**
     * Id of the venue last passed to loadVenue; it is null until the first bindVenue call.
     */
    private var venueId: String? = null

    init {
        // Hides the map's company brand logo; this is set once, at construction.
        binding.mapView.setCompanyLogoMapLocation(PIMap.CompanyBrandLogoMapLocation.NONE)
    }

    /**
     * A repeat call with the same venue id does nothing, even if airport or listener differ, so
     * the handlers from the earlier call keep firing.
     */
    fun bindVenue(
        airport: Airport,
        venue: VenueEntity,
        fragment: Fragment,
        listener: AmenityListener
    ) {
        // For example, binding venue A and then A again loads once, while binding B afterwards
        // loads B and rebinds every button.
        if (venueId != venue.id) {
            // Stored before the load finishes, so binding the same venue again does not retry a
            // load that failed.
            venueId = venue.id

            binding.mapView.loadVenue(
                context,
                piContext,
                fragment,
                venue.id,
                venueCallback,
                initCallback,
                null
            )
            // The map stays invisible until VenueLoadCallback reports success or an error.
            binding.progressBar.visible()
            binding.mapView.invisible()

            // The handlers capture this call's airport, venue and listener and replace those set
            // for the previous venue.
            binding.detailsButton.setOnClickListener { onVenueClick(listener, airport, venue, it) }

            bindClickListeners(airport, venue, listener)
        }
    }

    private fun onVenueClick(listener: AmenityListener, airport: Airport, venue: VenueEntity, ignored: View) {
        listener.onDetailsSelected(airport, venue)
    }

    private fun bindClickListeners(airport: Airport, venue: VenueEntity, listener: AmenityListener) {
        binding.restroomButton.setOnClickListener { onRestroomClick(listener, airport, venue, it) }
        binding.gatesButton.setOnClickListener { onGatesClick(listener, airport, venue, it) }
        binding.loungeButton.setOnClickListener { onLoungeClick(listener, airport, venue, it) }
        binding.foodButton.setOnClickListener { onFoodClick(listener, airport, venue, it) }
    }

    private fun onRestroomClick(listener: AmenityListener, airport: Airport, venue: VenueEntity, ignored: View) {
        listener.onAmenitySelected(airport, venue, AirportAmenity.Restroom)
    }

    private fun onGatesClick(listener: AmenityListener, airport: Airport, venue: VenueEntity, ignored: View) {
        listener.onAmenitySelected(airport, venue, AirportAmenity.Gates)
    }

    private fun onLoungeClick(listener: AmenityListener, airport: Airport, venue: VenueEntity, ignored: View) {
        listener.onAmenitySelected(airport, venue, AirportAmenity.Lounge)
    }

    private fun onFoodClick(listener: AmenityListener, airport: Airport, venue: VenueEntity, ignored: View) {
        listener.onAmenitySelected(airport, venue, AirportAmenity.Food)
    }

    /**
     * Copies the current camera position and changes only the zone.
     */
    private fun moveCameraToZone(zone: Zone) {
        val position = CameraPosition.Builder(binding.mapView.cameraPosition)
            .zone(zone)
            .build()
        binding.mapView.moveCamera(position) { onCameraMoved(it) }
    }

    private fun onCameraMoved(venue: Venue) {

    }

    /**
     * An inner class, so it can reach the owning view's binding and context.
     */
    private inner class VenueLoadCallback : VenueCallback {

        override fun onVenueLoaded(venue: Venue) {
            binding.progressBar.gone()
            binding.mapView.visible()
        }

        override fun onVenueUpdated(venue: Venue) {

        }

        override fun onVenueLoadError(venueId: String, exception: Exception?) {
            // On failure the user sees a short toast, and the map is still shown, so the progress
            // bar does not stay up.
            Toast.makeText(context, StringIds.venue_load_error, Toast.LENGTH_SHORT).show()
            binding.progressBar.gone()
            binding.mapView.visible()
        }
    }

    private inner class MapInitCallback: MapInitializerCallback {

        /**
         * Centres on the venue's defaultZone once the map reports that its camera is set.
         */
        override fun onCameraSet(venue: Venue) {
            moveCameraToZone(venue.defaultZone)
        }

        override fun initWithUiSettings(uiSettings: UiSettings) {

        }

        override fun initWithCameraPosition(venue: Venue): CameraPosition? {
            return null
        }
    }

    /**
     * Implemented by the host; each button reports the airport and venue from the bindVenue call
     * that set it up.
     */
    interface AmenityListener {
        fun onAmenitySelected(airport: Airport, venue: VenueEntity, amenity: AirportAmenity)
        fun onDetailsSelected(airport: Airport, venue: VenueEntity)
    }
}
