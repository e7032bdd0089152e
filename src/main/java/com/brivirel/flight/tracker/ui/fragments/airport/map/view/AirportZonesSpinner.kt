/*
 * A header that opens or closes a list of a venue's zones when tapped. show() must run first: it
 * attaches the adapter, loads the zones and stores the listener. After that, a pick coming back
 * from the adapter sets the title, closes the list and passes the zone on to that listener.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.brivirel.flight.tracker.databinding.ViewZonesSpinnerBinding
import com.brivirel.flight.tracker.ui.fragments.airport.map.view.list.ZonesSpinnerAdapter
import com.brivirel.flight.tracker.util.ui.hide
import com.brivirel.flight.tracker.util.ui.show
import com.torreria.maps.Venue
import com.torreria.maps.Zone

class AirportZonesSpinner @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr), ZonesSpinnerAdapter.ClickListener {

    /**
     * The binding is inflated with attachToParent set to true, so the layout is already a child of
     * this FrameLayout and needs no addView.
     */
    private val binding = ViewZonesSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter gets this view as its ClickListener, so row taps come back through
     * onZoneSelected below.
     */
    private val zonesAdapter = ZonesSpinnerAdapter(this)

    private var listener: ZoneSelectListener? = null

    init {
        binding.header.setOnClickListener {
            toggleZonesList()
        }
    }

    /**
     * Every row is rebound after a pick, and the list closes before the listener is called. If
     * show() never ran, listener is null and a pick only changes the title.
     */
    override fun onZoneSelected(zone: Zone) {
        binding.title.text = zone.name
        zonesAdapter.notifyDataSetChanged()
        binding.zonesList.hide()
        listener?.onZoneSelected(zone)
    }

    /**
     * The list is closed on each call, so it starts collapsed whenever new venue data arrives.
     */
    fun show(venue: Venue, currentZone: Zone, listener: ZoneSelectListener) {
        binding.zonesList.hide()
        binding.title.text = currentZone.zoneEntity.name
        this.listener = listener
        binding.zonesList.adapter = zonesAdapter
        zonesAdapter.updateData(venue.zones, currentZone)
    }

    /**
     * The decision depends only on the list's current isVisible, so each header tap flips the
     * state.
     */
    private fun toggleZonesList() {
        if (binding.zonesList.isVisible) {
            binding.zonesList.hide()
        } else {
            binding.zonesList.show()
        }
    }

    interface ZoneSelectListener {

        fun onZoneSelected(zone: Zone)
    }
}
