package com.brivirel.maps.layers.layer

import androidx.lifecycle.LifecycleObserver
import com.brivirel.maps.commons.MapView2
import com.brivirel.maps.layers.entity.OverlayEntity
import com.brivirel.maps.layers.entity.WeatherOverlay
import com.brivirel.maps.layers.model.Frame
import com.brivirel.maps.layers.provider.frames.FrameProvider
import com.brivirel.maps.layers.provider.frames.FrameResult
import timber.log.Timber
import kotlin.math.abs

/**
 * Layer where only the nearest available frame is displayed.
 *
 * @param M the map type.
 * @param map the map view.
 * */
abstract class WeatherSingleFrameLayer<M : MapView2>(private val map: M) :
    FrameProvider.Listener, LifecycleObserver {

    private var frameProvider: FrameProvider? = null
    private var overlay: WeatherOverlay? = null
    /**
     * Kept so each new overlay gets the last opacity set, even one set before any frame loaded.
     */
    private var opacity: Float = 0.0F


    /**
     * Set the [FrameProvider]; only the nearest available frame from the frame provider will be displayed.
     *
     * @param option the frame provider for weather overlay maps.
     * */
    fun setProvider(option: FrameProvider) {
        // The old overlay and provider are detached first, so callbacks from the previous provider
        // no longer reach this layer.
        overlay?.remove()
        overlay = null
        frameProvider?.setListener(null)
        frameProvider?.stop()
        attachProvider(option)
    }

    /**
     * Listen to the given provider and start it.
     * */
    private fun attachProvider(option: FrameProvider) {
        frameProvider = option
        option.setListener(this)
        option.start()
    }

    /**
     * Creates the Map overlay object, in the required container entity.
     * @return [OverlayEntity]
     * */
    protected abstract fun createOverlay(): OverlayEntity
    /**
     * Set the opacity of the current frame.
     *
     * @param opacity the opacity applied to the displayed overlay.
     * */
    fun setOpacity(opacity: Float) {
        this.opacity = opacity
        overlay?.updateOpacity(opacity)
    }

    /**
     * Start the layer.
     * */
    fun attach() {
        // Reattaches the last provider after stop(); does nothing if setProvider was never called.
        frameProvider?.let { attachProvider(it) }
    }

    /**
     * Stop the layer.
     * */
    fun stop() {
        overlay?.remove()
        overlay = null
        frameProvider?.setListener(null)
        frameProvider?.stop()
    }


    /**
     * A null or empty frame list leaves the current overlay in place.
     */
    override fun onFramesLoaded(result: FrameResult) {
        result.frames?.let { frames ->
            if (frames.isNotEmpty()) {
                findNearestFrame(frames)?.let { frame ->
                    Timber.tag("FrameLayer").a("nearestFrameInTime $frame")
                    // Only one overlay is shown: the old one is removed before the new frame's
                    // overlay replaces it.
                    this.overlay?.remove()
                    this.overlay =
                        frameProvider?.loadFrame(createOverlay(), frame)?.apply {
                            addTo(map)
                            updateSize(map.width, map.height)
                            updateOpacity(opacity)
                        }
                }
            }
        }
    }

    /**
     * Find the frame nearest to the current time.
     * */
    private fun findNearestFrame(frames: List<Frame>): Frame? {
        val time = System.currentTimeMillis()
        // On ties the earlier frame in the list wins. For example, with now=1000 and timestamps
        // 400 and 1600, both differ by 600, so 400 is chosen.
        return frames.minByOrNull { abs(time - it.timestamp) }
    }


    fun updateSize() {
        overlay?.updateSize(map.width, map.height)
    }

    private companion object

}
