/*
 * Stand-in for Google Play services' map renderer (the app that draws com.google.android.gms.maps maps,
 * absent here): the view a map fragment or MapView shows. It draws a plain background, each ground
 * overlay's image in its bounds, a line per polyline and a dot per visible marker of its map, and turns a
 * tap at a marker's point into a marker click, elsewhere into a map click. Not the real renderer; no base
 * map tiles, labels or gestures.
 */
package com.brivirel.stubs.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMap
import org.robolectric.shadow.api.Shadow

@SuppressLint("ViewConstructor")
class StandInMapView(context: Context) : View(context) {

    /** The map this view shows, as the app's ready callbacks get it. */
    val map: GoogleMap = Shadow.newInstanceOf(GoogleMap::class.java)
    private val state: ShadowGoogleMap = Shadow.extract<ShadowGoogleMap>(map).also { it.view = this }
    private val density = resources.displayMetrics.density
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(200, 40, 40) }
    private val image = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = state.loadIfShown()

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(170, 205, 230))
        val frame = state.frame()
        state.groundOverlays.map { Shadow.extract<ShadowGroundOverlay>(it) }.forEach { overlay ->
            val bitmap = ObjectWrapper.unwrap<Any>(overlay.options.image.zza()) as? Bitmap ?: return@forEach
            val bounds = overlay.options.bounds ?: return@forEach
            val sw = frame.toScreenLocation(bounds.southwest)
            val ne = frame.toScreenLocation(bounds.northeast)
            image.alpha = ((1 - overlay.transparency) * 255).toInt()
            canvas.drawBitmap(bitmap, null, Rect(sw.x, ne.y, ne.x, sw.y), image)
        }
        state.polylines.map { Shadow.extract<ShadowPolyline>(it).options }.forEach { options ->
            val path = Path()
            options.points.map(frame::toScreenLocation).forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x.toFloat(), p.y.toFloat()) else path.lineTo(p.x.toFloat(), p.y.toFloat())
            }
            line.color = options.color
            line.strokeWidth = options.width
            canvas.drawPath(path, line)
        }
        state.markers.map { Shadow.extract<ShadowMarker>(it) }.filter { it.visible }.forEach {
            val p = frame.toScreenLocation(it.position)
            canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), DOT_DP * density, dot)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) state.tap(event.x, event.y, TAP_DP * density)
        return true
    }

    private companion object {
        const val DOT_DP = 5f
        const val TAP_DP = 16f
    }
}
