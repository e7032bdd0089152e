/*
 * Ties a map marker to a PinState and redraws its icon through MarkerIconFactory whenever
 * selection, visibility, highlight or drawing mode changes. Each setter checks the pin's own copy
 * of the flag, writes the new value into the state model, then calls updateIcon. This order lets
 * the factory see the new state, and the zoom level is read through a callback at redraw time.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.ui.fragments.map.AircraftType
import com.brivirel.flight.tracker.ui.fragments.map.MarkerIconFactory
import com.brivirel.flight.tracker.util.toLatLng
import com.google.android.gms.maps.model.Marker

/**
 * Wraps a Google Maps marker together with the state used to draw its icon.
 */
data class Pin(
    val marker: Marker,
    val descriptorsProvider: MarkerIconFactory,
    val stateModel: PinState,
    val currentZoomLevel: () -> Float
) {
  /**
   * This is the pin's own copy, seeded from the state model. setSelected compares against it,
   * while isStateSelected reads the model directly.
   */
  var isSelected: Boolean = stateModel.isSelected
    private set

  /**
   * Only a FlightPin can start highlighted; every other state starts false.
   */
  private var isHighlighted: Boolean = stateModel is FlightPin && stateModel.isHighlighted

  private var isVisible: Boolean = stateModel.isVisible

  // Selection as currently held by the state model
  val isStateSelected: Boolean
    get() = stateModel.isSelected

  abstract class PinState(
      val code: String,
      isSelected: Boolean,
      isVisible: Boolean
  ) {
    var isSelected: Boolean = isSelected

    var isVisible: Boolean = isVisible

    var usesCustomIcon: Boolean = false

    abstract fun getKey(): String
  }

  /**
   * Visibility starts from the flight's cached flag, so only cached flights begin visible.
   */
  class FlightPin(
      private val flightData: FlightData,
      isSelected: Boolean,
      var isHighlighted: Boolean
  ) :
      PinState(flightData.flight.flightCode, isSelected, flightData.cached) {

    val flightType = flightData.flight.flightType
    private val typeKey = AircraftType.fromCode(flightType).key
    private val baseScale = 7f
    /**
     * Course defaults to 0 when the position or its course is missing.
     */
    var course: Float = flightData.position?.course?.toFloat() ?: 0f

    override fun getKey(): String {
      return typeKey
    }
  }

  class AirportPin(code: String, isSelected: Boolean, isVisible: Boolean) :
      PinState(code, isSelected, isVisible) {

    override fun getKey(): String {
      return AIRPORT_CATEGORY
    }

    companion object {
      const val AIRPORT_CATEGORY = "airport"
    }
  }

  private fun updateIcon() {
    marker.setIcon(descriptorsProvider.getIcon(stateModel, currentZoomLevel()))
  }

  fun setPosition(value: Coordinate) {
    marker.position = value.toLatLng()
  }

  /**
   * Only flight pins rotate. With a custom icon, the course is stored in the state model and the
   * marker stays at 0; otherwise, the marker itself is rotated.
   */
  fun setRotation(value: Int) {
    if (stateModel !is FlightPin) return

    val usesCustomIcon = descriptorsProvider.usesCustomIcon(stateModel, currentZoomLevel())
    // This must run before the course is overwritten below so it compares old with new. For
    // example, a stored 90 and a value of 120 give true.
    val courseChanged = stateModel.course != value.toFloat()
    if (usesCustomIcon) {
      stateModel.course = value.toFloat()
      marker.rotation = 0f
    } else {
      marker.rotation = value.toFloat()
    }

    // usesCustomIcon records which mode was last drawn; the icon is rebuilt when the mode
    // switches or, with a custom icon, when the course changes.
    if (usesCustomIcon != stateModel.usesCustomIcon || (usesCustomIcon && courseChanged)) {
      stateModel.usesCustomIcon = usesCustomIcon
      updateIcon()
    }
  }

  /**
   * The icon is rebuilt only on a real change, so repeated calls with the same value skip the
   * redraw.
   */
  fun setVisible(value: Boolean) {
    if (isVisible != value) {
      isVisible = value
      stateModel.isVisible = value
      updateIcon()
    }
  }

  fun setHighlighted(value: Boolean) {
    if (value != isHighlighted) {
      isHighlighted = value
      (stateModel as? FlightPin)?.isHighlighted = value
      updateIcon()
    }
  }

  fun setSelected(value: Boolean) {
    if (value != isSelected) {
      isSelected = value
      stateModel.isSelected = value
      updateIcon()
    }
  }
}
