/*
 * Turns an aircraft type and marker state into a cached map-marker bitmap by looking up a drawable
 * named ic_map_items_24_ plus the type plus a state suffix. For example, b737 when selected gives
 * ic_map_items_24_b737_r. When no such drawable exists, it falls back to the a320 drawable with
 * the same suffix.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.content.Context
import com.brivirel.flight.tracker.util.findResourceByName
import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.BitmapDescriptorFactory

class MarkerDescriptorsProvider(private val context: Context) {
  private val cache = mutableMapOf<String, BitmapDescriptor>()

  fun descriptor(
      type: String,
      isSelected: Boolean,
      isFollowing: Boolean
  ) = findDescriptor(type.fileName(
      isSelected,
      isFollowing
  ))
      ?: findDescriptor(DEFAULT_KEY + filePart(
          isSelected,
          isFollowing
      ))!!

  private fun String.fileName(
      isSelected: Boolean,
      isFollowing: Boolean
  ) = "ic_map_items_24_$this${filePart(
      isSelected,
      isFollowing
  )}"

  /**
   * Only resources that are found get cached, and a missing name is looked up again on each call.
   */
  private fun findDescriptor(key: String) = cache[key] ?: run {
    context.findResourceByName(
        key,
        "drawable"
    ).takeIf { it != 0 }?.let {
      BitmapDescriptorFactory.fromResource(it)
    }?.also { cache[key] = it }
  }

  private fun filePart(
      isSelected: Boolean,
      isFollowing: Boolean
  ) = when {
    // Selected takes precedence, so selected plus following still gives _r.
    isSelected -> "_r"
    isFollowing -> "_g"
    else -> "_b"
  }

  private companion object {
    @Deprecated("")
    private const val DEFAULT_KEY = "ic_map_items_24_a320"
  }
}
