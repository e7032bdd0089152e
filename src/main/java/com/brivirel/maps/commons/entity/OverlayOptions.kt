/*
 * Immutable description of one map image overlay: its bitmap, anchor point, transparency,
 * geographic bounds and clickability.
 */
package com.brivirel.maps.commons.entity

import android.graphics.Bitmap
import android.graphics.PointF
import com.brivirel.maps.commons.BoundingBox

data class OverlayOptions(
    val image: Bitmap,
    val anchor: PointF,
    val transparency: Float,
    val boundingBox: BoundingBox,
    val clickable: Boolean,
)
