/*
 * Shows one flight as a card in a FlexibleAdapter list: a small map with the flight's marker and
 * route, plus the airline name and logo, duration and distance, a follow button and shared codes.
 * The item builds one FlightsProcessor, set up from app configuration and premium status, and
 * passes it to the view holder it creates. The holder's map arrives asynchronously, and flights
 * are requested for the visible map area only once both the map and an exclusive flight exist.
 * Attaching starts the processor and collects its marker and route flows into a
 * FlightMapController. Detaching cancels those collectors, stops the processor and clears the
 * markers.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.list

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.databinding.MapCardBinding
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightFullData
import com.brivirel.flight.tracker.ui.fragments.map.AirlinerMarkerFactory
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.FlightsProcessor
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.util.FlightMapController
import com.brivirel.flight.tracker.util.Dimens
import com.brivirel.flight.tracker.util.ui.bindSharedCodes
import com.brivirel.flight.tracker.util.ui.formatFlightDuration
import com.brivirel.flight.tracker.util.ui.getFlightDistanceText
import com.brivirel.flight.tracker.util.ui.setTextOrHide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class FlightInfoItem(
    private var viewData: FlightInfoViewData,
    private val airlineClickHandler: (Airline) -> Unit,
    private val followClickHandler: (FlightFullData) -> Unit,
    private val mapClickHandler: (FlightData) -> Unit
) : AbstractFlexibleItem<FlightInfoItem.FlightInfoViewHolder>() {

    /**
     * One processor is built per item and handed to its holder. Refresh rates come in seconds and
     * are turned into milliseconds, so defaultRefreshRateSec 10 gives 10000. The free-user
     * coefficient is passed only when the user is not premium, and null otherwise. If the
     * configuration has no flightsRefreshRateData, the default Config is used.
     */
    private val flightsProcessor = FlightsProcessor(
        viewData.flightsManager,
        viewData.timeManager,
        null,
        true,
        AppConfiguration.getDefault()
            .mapData
            .flightsRefreshRateData
            ?.let { data ->
                FlightsProcessor.Config(
                    data.defaultRefreshRateSec * 1000L,
                    1000L * data.defaultRefreshRateSelectedSec,
                    data.mapRefreshCoefficients.lowZoomLevel,
                    data.mapRefreshCoefficients.midZoomLevel,
                    data.mapRefreshCoefficients.highZoomLevel,
                    if (viewData.premiumPreferences.premium) null else data.mapRefreshCoefficients.freeUsers
                )
            } ?: FlightsProcessor.Config()
    )

    /**
     * Items count as equal only by flight icao, so the adapter treats two items for the same
     * aircraft as one even if their other data differs. Two items whose icao is null are also
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FlightInfoItem) {
            viewData.flightFullData.flight.icao == other.viewData.flightFullData.flight.icao
        } else false
    }

    /**
     * Matches equals: it hashes the icao alone, and a null icao hashes to 0.
     */
    override fun hashCode(): Int {
        return viewData.flightFullData.flight.icao?.hashCode() ?: 0
    }

    override fun getLayoutRes(): Int = R.layout.map_card

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlightInfoViewHolder {
        // The holder gets this item's processor and marker factory at creation, not at bind time.
        return FlightInfoViewHolder(
            view,
            adapter,
            flightsProcessor,
            viewData.markerProvider
        )
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlightInfoViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Payloads are ignored, so every bind refreshes all views, listeners and the exclusive
        // flight.
        holder.bind(viewData, airlineClickHandler, followClickHandler, mapClickHandler)
    }

    override fun onViewAttached(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlightInfoViewHolder,
        position: Int
    ) {
        super.onViewAttached(adapter, holder, position)
        // Attaching is what starts the map lifecycle and the flow collectors. Binding alone only
        // sets data.
        holder.attach()
    }

    override fun onViewDetached(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlightInfoViewHolder,
        position: Int
    ) {
        super.onViewDetached(adapter, holder, position)
        // Detaching stops collection and clears markers, so an off-screen card does no flight
        // work.
        holder.detach()
    }

    /**
     * The holder is its own coroutine scope for the flow collectors. It also acts as the map
     * controller's delegate, reporting selection from the processor's exclusive flight.
     */
    class FlightInfoViewHolder internal constructor(
        view: View,
        adapter: FlexibleAdapter<*>,
        private val flightsProcessor: FlightsProcessor,
        private val bitmapProvider: AirlinerMarkerFactory
    ) : FlightMapController.FlightMapDelegate, FlexibleViewHolder(view, adapter), CoroutineScope {

        /**
         * The scope uses the main thread, so collectors can touch the map directly. SupervisorJob
         * keeps one failing collector from cancelling the other. Because stop cancels only the
         * children, the scope can launch again on the next start.
         */
        override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

        private val binding = MapCardBinding.bind(view)

        private var map: GoogleMap? = null
        private var mapController: FlightMapController? = null
        private var attached = false

        init {
            initMap()
        }

        private fun initMap() {
            // MapView needs its lifecycle forwarded by hand. Here it is created with no saved
            // state.
            binding.mapView.onCreate(null)
            binding.mapView.getMapAsync { googleMap ->
                MapsInitializer.initialize(itemView.context)
                // map and mapController stay null until this callback runs, and every other use
                // goes through ?. so calls made earlier do nothing.
                map = googleMap
                mapController = FlightMapController(
                    itemView.context,
                    bitmapProvider,
                    googleMap,
                    this,
                    itemView,
                    FlightMapController.Config(
                        Dimens.dpToPx(40),
                        true,
                        false
                    )
                )

                // With gestures and the toolbar off, the map is a static preview. Taps are handled
                // by the mapContainer listener set in bind.
                googleMap.uiSettings.setAllGesturesEnabled(false)
                googleMap.uiSettings.isMapToolbarEnabled = false

                // This covers a bind that ran before the map was ready. That bind has already set
                // the exclusive flight, so a request can go out now.
                updateMapBounds(true) // Invoke flightsProcessor method
            }
        }

        private fun observeFlows() {
            // Each collector runs until stop cancels the scope's children.
            launch {
                flightsProcessor.getResults().collect { result ->
                    mapController?.updateMarkers(result)
                }
            }

            launch {
                flightsProcessor.getExclusiveFlight().collect { waypoint ->
                    mapController?.updateRoute(waypoint)
                }
            }
        }

        /**
         * A selection exists exactly when the processor has an exclusive flight.
         */
        override fun hasSelection(): Boolean = exclusiveFlight != null

        override val exclusiveFlight: ExclusiveFlight?
            get() = flightsProcessor.exclusiveFlight

        private fun updateFollowButton(following: Boolean) {
            if (following) {
                binding.saveButton.isSelected = true
                binding.saveButton.setText(R.string.map_following)
            } else {
                binding.saveButton.setText(R.string.map_follow)
                binding.saveButton.isSelected = false
            }
        }

        /**
         * Both the exclusive flight and the map are required. The request uses the map's current
         * visible bounds and zoom.
         */
        private fun updateMapBounds(animate: Boolean) {
            flightsProcessor.exclusiveFlight?.let {
                map?.let { map ->
                    // Request flights only if flight was found
                    val bounds = map.projection.visibleRegion.latLngBounds
                    flightsProcessor.requestFlights(bounds, map.cameraPosition.zoom, animate)
                }
            }
        }

        fun attach() {
            attached = true
            start()
        }

        fun destroy() {
            // Detach runs first, so collectors and processor are stopped before the map is cleared
            // and the MapView destroyed.
            detach()
            map?.clear()
            binding.mapView.onDestroy()
        }

        fun detach() {
            attached = false
            stop()
            mapController?.clear()
            // Clearing results as well as markers means a holder that is attached again does not
            // start from the previous results.
            flightsProcessor.clearResults()
        }

        fun start() {
            // Collectors are launched before the processor starts and before the first request, so
            // results from that request have a collector.
            observeFlows() // Start observing flow results from flights processor
            flightsProcessor.start()
            updateMapBounds(true) // Initial data request for current viewport
            binding.mapView.onStart()
            binding.mapView.onResume()
        }

        fun pause() {
            binding.mapView.onPause()
        }

        /**
         * This reverses start: pause before stop on the MapView. Cancelling the context's children
         * ends both collectors launched in observeFlows.
         */
        fun stop() {
            binding.mapView.onPause()
            binding.mapView.onStop()
            flightsProcessor.destroy()
            coroutineContext.cancelChildren()
        }

        fun bind(
            data: FlightInfoViewData,
            airlineClickHandler: (Airline) -> Unit,
            followClickHandler: (FlightFullData) -> Unit,
            mapClickHandler: (FlightData) -> Unit
        ) {
            // The exclusive flight must be set before updateMapBounds, because that method does
            // nothing without one.
            flightsProcessor.updateExclusiveFlight(
                ExclusiveFlight(data.flightFullData.flight)
            )
            map?.let {
                updateMapBounds(true)
            }

            val flightFullData = data.flightFullData

            // This does nothing until the map callback has created the controller.
            mapController?.showFlight(flightFullData.flight)

            // Text Views
            binding.detailText.text = flightFullData.flight.flight.iata
                ?: flightFullData.flight.flight.icao

            // A missing airline or a missing name both lead to the unknown colour and text.
            flightFullData.airline?.name?.let { name ->
                binding.titleText.text = name
                binding.titleText.setTextColor(
                    binding.titleText.context.getColor(R.color.airline_name)
                )
            } ?: kotlin.run {
                binding.titleText.setTextColor(
                    binding.titleText.context.getColor(R.color.airline_name_unknown)
                )
                binding.titleText.text = binding.titleText.context.getText(R.string.airline_name_unknown)
            }

            // The click listener is set only when an airline is present, and cleared otherwise.
            data.flightFullData.airline?.let { airline ->
                binding.titleText.setOnClickListener {
                    airlineClickHandler.invoke(airline)
                }
            } ?: binding.titleText.setOnClickListener(null)

            // Distance and time
            val distance = flightFullData.flight.flight.getFlightDistanceText(itemView.context, data.appPreferences)
            val formattedTime =
                flightFullData.flight.flight.routeTime?.let { formatFlightDuration(it, itemView.context) }

            // Both views are shown if either value exists. When only the distance exists, the
            // duration view shows the default placeholder text inside the detail format.
            binding.duration.visibility = if (formattedTime != null || distance != null) View.VISIBLE else View.GONE
            binding.distance.visibility = if (formattedTime != null || distance != null) View.VISIBLE else View.GONE

            binding.duration.text = itemView.context.getString(R.string.flight_card_detail_text, formattedTime ?: itemView.context.getString(R.string.details_flight_data_default))
            // This may hide the distance view again even though the line above made it visible.
            binding.distance.setTextOrHide(distance)

            // The dot appears only when both texts are non-null and non-blank, so there is never a
            // separator beside an empty side.
            binding.dotSeparator.visibility = if (distance != null && distance.isNotBlank() && formattedTime != null && formattedTime.isNotBlank()) View.VISIBLE else View.GONE

            val complete = flightFullData.complete

            // Follow state and its click listener are set only for complete data. For incomplete
            // data the button is hidden below.
            if (complete) {
                updateFollowButton(flightFullData.following)
                binding.saveButton.setOnClickListener {
                    followClickHandler.invoke(data.flightFullData)
                }
            }

            binding.saveButton.visibility = if (complete) View.VISIBLE else View.GONE

            binding.mapContainer.setOnClickListener {
                // The map tap reports the flight record, not the whole FlightFullData.
                mapClickHandler.invoke(data.flightFullData.flight)
            }

            // Logo
            data.flightFullData.airline?.logoUrlSmall?.let { url ->
                com.bumptech.glide.Glide.with(itemView.context)
                    .load(url)
                    .placeholder(R.drawable.airline_logo_placeholder)
                    .into(binding.logoImage)
            } ?: kotlin.run {
                // With no airline or no small logo URL, the placeholder is set directly instead of
                // going through Glide.
                binding.logoImage.setImageResource(R.drawable.airline_logo_placeholder)
            }

            // A space is added after each comma for display, so "AB1,CD2" becomes "AB1, CD2". A
            // null value is passed on unchanged.
            itemView.context.bindSharedCodes(
                data.flightFullData.flight.flight.sharedCodes?.replace(",", ", "),
                binding.sharedCodes,
                binding.showAllButton,
                binding.dividerView
            )
        }
    }

    /**
     * Holds the card's flight data together with the services the item and holder need to build
     * the processor and draw the card.
     */
    class FlightInfoViewData(
        val flightFullData: FlightFullData,
        val appPreferences: AppPreferences,
        val flightsManager: FlightsManager,
        val premiumPreferences: AppStatePreferences,
        val timeManager: ElapsedTimeTracker,
        val markerProvider: AirlinerMarkerFactory
    ) {
        /**
         * Every field must match here, whereas FlightInfoItem's own equality looks only at the
         * flight icao.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlightInfoViewData) return false

            if (flightFullData != other.flightFullData) return false
            if (appPreferences != other.appPreferences) return false
            if (flightsManager != other.flightsManager) return false
            if (premiumPreferences != other.premiumPreferences) return false
            if (timeManager != other.timeManager) return false
            if (markerProvider != other.markerProvider) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the six field hashes in the same order as equals, multiplying by 31 at each
            // step, so equal objects hash alike.
            var result = flightFullData.hashCode()
            result = 31 * result + appPreferences.hashCode()
            result = 31 * result + flightsManager.hashCode()
            result = 31 * result + premiumPreferences.hashCode()
            result = 31 * result + timeManager.hashCode()
            result = 31 * result + markerProvider.hashCode()
            return result
        }

        override fun toString(): String {
            // Lists all six fields in declaration order.
            return "FlightInfoViewData(" +
                "flightFullData=$flightFullData, " +
                "appPreferences=$appPreferences, " +
                "flightsManager=$flightsManager, " +
                "premiumPreferences=$premiumPreferences, " +
                "timeManager=$timeManager, " +
                "markerProvider=$markerProvider" +
                ")"
        }
    }
}
