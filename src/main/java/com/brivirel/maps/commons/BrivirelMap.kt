/*
 * Interface that a map implementation exposes to shared code. It reports camera state (zoom, view
 * size, projection and visible area), registers item-click and camera-idle listeners, creates
 * overlays, and animates the camera to a point or to a MapBounds.
 */
package com.brivirel.maps.commons

import com.brivirel.maps.commons.entity.Overlay
import com.brivirel.maps.commons.entity.OverlayOptions

interface BrivirelMap {

  val zoomLevel: Float

  val mapViewWidth: Int

  val mapViewHeight: Int

  val projection: Projection

  val visibleArea: VisibleArea

  fun addOnMapItemClickListener(listener: OnMapItemClickListener)

  fun removeOnMapItemClickListener(listener: OnMapItemClickListener)

  fun addOnMapCameraIdleListener(listener: OnMapCameraIdleListener)

  fun removeOnMapCameraIdleListener(listener: OnMapCameraIdleListener)

  fun addOverlay(options: OverlayOptions): Overlay

  fun animateMapCenterToLocation(latitude: Double, longitude: Double, duration: Int = 480)

  fun animateMapBounds(bounds: MapBounds)
}
