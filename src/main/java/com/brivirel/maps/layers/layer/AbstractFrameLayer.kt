/*
 * Keeps one tile overlay on the map showing the loaded frame whose timestamp is closest to the
 * current time. setProvider cancels any earlier provider and attaches the new one as listener
 * before launching its update. The provider then calls onFramesLoaded, which picks the nearest
 * frame, clears the old overlay and builds a new entity through the subclass's factory. The stored
 * transparency is shared by setTransparency and onFramesLoaded, so a value set at any time reaches
 * both the current frame and later ones.
 */
package com.brivirel.maps.layers.layer

import androidx.lifecycle.LifecycleObserver
import com.brivirel.maps.commons.MapViewport
import com.brivirel.maps.layers.entity.LayerEntityFactory
import com.brivirel.maps.layers.entity.TileLayer
import com.brivirel.maps.layers.model.FrameInfo
import com.brivirel.maps.layers.provider.frames.FramesLoadResult
import com.brivirel.maps.layers.provider.frames.FramesProvider
import kotlin.math.abs

abstract class AbstractFrameLayer(private val map: MapViewport) : FramesProvider.Listener, LifecycleObserver {

    private companion object {
        private const val TAG = "FrameLayer"
    }

    /**
     * Kept after stop so that start can reattach the same provider.
     */
    private var frameProvider: FramesProvider? = null

    private var frame: TileLayer? = null

    private var transparency = 0f

    override fun onFramesLoaded(result: FramesLoadResult) {
        val frameInfoList = result.data
        // A null or empty frame list leaves the frame already on the map in place.
        if (!frameInfoList.isNullOrEmpty()) {
            val nearestFrame = findNearestFrame(frameInfoList)
            if (nearestFrame != null) {
                timber.log.Timber.tag(TAG).d("nearestFrameInTime $nearestFrame")
                // The old overlays are removed before the reference is replaced, since afterwards
                // nothing else can reach them.
                frame?.clearOverlays()
                frame = frameProvider?.createEntity(createFactory(), nearestFrame)?.apply {
                    setMap(map)
                    updateTiles(map.zoomLevel, map.getVisibleArea())
                    // Applies the stored transparency, so a value set before loading still takes
                    // effect.
                    transparency = this@AbstractFrameLayer.transparency
                }
            }
        }
    }

    abstract fun createFactory(): LayerEntityFactory

    /**
     * Returns the frame with the smallest absolute distance from now; an empty list gives null and
     * a single element is returned directly. Because the comparison is strict, ties keep the
     * earlier element: with now at 1000 and timestamps 900, 1150 and 1100, the deltas are 100, 150
     * and 100, so 900 wins.
     */
    private fun findNearestFrame(list: Collection<FrameInfo>): FrameInfo? {
        val now = System.currentTimeMillis()
        val it = list.iterator()

        var res = if (it.hasNext()) {
            it.next()
        } else {
            return null
        }

        if (!it.hasNext()) {
            return res
        }

        var resDelta = abs(now - res.timestamp)

        do {
            val e = it.next()
            val delta = abs(now - e.timestamp)
            if (resDelta > delta) {
                res = e
                resDelta = delta
            }
        } while (it.hasNext())

        return res
    }

    /**
     * The listener is set before launchUpdate, so the results it produces are delivered to this
     * layer.
     */
    private fun attachProvider(provider: FramesProvider) {
        frameProvider = provider
        provider.listener = this
        provider.launchUpdate()
    }

    /**
     * Stored even when no frame exists yet, so onFramesLoaded can apply it later.
     */
    fun setTransparency(value: Float) {
        transparency = value
        frame?.transparency = value
    }

    /**
     * Re-attaches the current provider, if any, and relaunches its update.
     */
    fun start() {
        frameProvider?.also { attachProvider(it) }
    }

    /**
     * Clears the current frame's overlays, detaches the layer from the provider and cancels it.
     */
    fun stop() {
        frame?.clearOverlays()
        frameProvider?.listener = null
        frameProvider?.cancel()
    }

    /**
     * Requests tiles again for the current zoom and visible area; does nothing until a frame has
     * loaded.
     */
    fun resize() {
        frame?.updateTiles(map.zoomLevel, map.getVisibleArea())
    }

    /**
     * Unlike stop, this also drops the frame reference. The old listener is cleared before cancel,
     * so the old provider no longer reports to this layer.
     */
    fun setProvider(provider: FramesProvider) {
        frame?.clearOverlays()
        frame = null
        frameProvider?.listener = null
        frameProvider?.cancel()
        attachProvider(provider)
    }
}
