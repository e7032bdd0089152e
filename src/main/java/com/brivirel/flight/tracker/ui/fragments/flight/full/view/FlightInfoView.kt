/*
 * Fills a flight summary card: flight code, airline name and logo, duration, distance, shared
 * codes and an embedded map, with taps forwarded to callbacks supplied by the caller. bindData
 * must run with a fragment whose childFragmentManager can host the map, because it adds the map
 * fragment there. updateFollowStatus is separate from bindData and only changes the save button,
 * so it can be called whenever the follow state changes.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.flight.tracker.MapGraphDirections
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.flight.model.data.FlightFullData
import com.brivirel.flight.tracker.ui.fragments.map.flights.FlightsMapFragmentDirections
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.util.ui.distance
import com.brivirel.flight.tracker.util.ui.durationInHourMin
import com.brivirel.flight.tracker.util.ui.updateCodeShare
import com.bumptech.glide.Glide

class FlightInfoView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr) {

    init {
        // Inflates view_flight_info directly into this FrameLayout, so every findViewById below
        // searches that layout.
        inflate(context, R.layout.view_flight_info, this)
    }

    fun bindData(fragment: Fragment, flightFullData: FlightFullData, appPreferences: AppPreferences, airlineClickHandler: (Airline) -> Unit, followClickHandler: (FlightFullData) -> Unit, mapClickHandler: (FlightData) -> Unit) {
        // The IATA code is preferred, and the ICAO code is used only when the IATA code is null.
        findViewById<TextView>(R.id.flightCode).text =
            flightFullData.flight.flight.iata ?: flightFullData.flight.flight.icao

        findViewById<TextView>(R.id.airlineName).also {
            val airline = flightFullData.airline
            it.text = airline?.name ?: ""
            if (airline != null)
                findViewById<TextView>(R.id.airlineName).setOnClickListener {
                    airlineClickHandler(airline)
                }
        }

        val duration = flightFullData.flight.flight.routeTime

        // The dot separator is hidden both when the duration is null and when bindDistance gets no
        // distance, so it stays visible only if both values exist.
        if (duration == null) {
            findViewById<ImageView>(R.id.dotSeparator).visibility = View.GONE
            bindDistance(flightFullData.flight.flight, appPreferences)
        } else {
            findViewById<TextView>(R.id.duration).text = context.getString(
                R.string.flight_info_duration,
                durationInHourMin(duration, context)
            )

            bindDistance(flightFullData.flight.flight, appPreferences)
        }

        initMap(fragment, flightFullData)

        findViewById<Button>(R.id.saveButton).setOnClickListener {
            followClickHandler(flightFullData)
        }
        findViewById<FrameLayout>(R.id.mapCover).setOnClickListener {
            mapClickHandler(flightFullData.flight)
        }

        // If there is a small logo URL, Glide loads it and shows the placeholder when loading
        // fails. If there is no airline or no URL, the placeholder is set directly.
        flightFullData.airline?.logoUrlSmall?.let {
            Glide.with(context)
                .load(it)
                .error(R.drawable.ic_airline_placeholder)
                .into(findViewById(R.id.airlineIcon))
        } ?: findViewById<ImageView>(R.id.airlineIcon)
            .setImageResource(R.drawable.ic_airline_placeholder)

        // Adds a space after each comma before formatting, e.g. "AA1,BA2" becomes "AA1, BA2".
        val sharedCodes = flightFullData.flight.flight.sharedCodes?.replace(",", ", ")
        updateCodeShare(
            context,
            sharedCodes,
            findViewById(R.id.sharedCodes),
            findViewById(R.id.showAllButton),
            findViewById(R.id.divider)
        )
    }

    /**
     * With defaultBehavior, the button stays visible and only its selected state and label follow
     * the follow state. Otherwise it is shown and enabled only while following.
     */
    fun updateFollowStatus(following: Boolean , defaultBehavior: Boolean) {
        if (defaultBehavior) {
            //enabled by default
            findViewById<Button>(R.id.saveButton).apply {
                isSelected = following
                setText(if (following) R.string.flight_button_saved else R.string.flight_button_save)
            }
        } else { // disabled by default
            if (following) {
                findViewById<Button>(R.id.saveButton).also {
                    it.setText(R.string.flight_button_saved)
                    it.visibility = View.VISIBLE
                    // selects the button
                    it.isSelected = true
                    it.isEnabled = true
                }
            } else {
                findViewById<Button>(R.id.saveButton).also {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    it.visibility = View.INVISIBLE
                    it.isEnabled = false
                }
            }
        }
    }

    private fun initMap(fragment: Fragment, flightFullData: FlightFullData) {
        val mapFragment = fragment.childFragmentManager.findFragmentByTag(MAP_TAG)
        // Looking up MAP_TAG means the map is created only once per host fragment, so later
        // bindData calls leave the existing map and its first flight argument in place.
        if (mapFragment == null) {
            // The nav host starts map_graph with the arguments of goToMapFragment, with this
            // flight wrapped as ExclusiveFlight.
            val mapNavHostFragment = NavHostFragment.create(
                R.xml.map_graph,
                MapGraphDirections.goToMapFragment(
                    ExclusiveFlight(flightFullData.flight),
                    null
                ).arguments
            )
            // commit schedules the transaction, so the map fragment is attached asynchronously
            // rather than before this method returns.
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.mapHostFragmentContainer, mapNavHostFragment, MAP_TAG).commit()
        }
    }

    private fun bindDistance(flight: Flight, appPreferences: AppPreferences) {
        val distance = flight.distance(context, appPreferences)
        // A null distance leaves the distance text as it was and hides the separator.
        if (distance != null) {
            findViewById<TextView>(R.id.distance).text = distance
        } else {
            findViewById<ImageView>(R.id.dotSeparator).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Tag that identifies the map fragment within the host fragment's childFragmentManager.
         */
        private const val MAP_TAG = "map.tag"
    }
}
