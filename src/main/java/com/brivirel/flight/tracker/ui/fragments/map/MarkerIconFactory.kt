/*
 * Base for marker icon factories: getIcon asks the subclass whether to render a custom icon for
 * the pin and zoom, and otherwise returns a static drawable descriptor cached by name. Both paths
 * choose the drawable named from the pin's key and a state suffix, falling back to the subclass's
 * fallback name when that drawable is missing. Rendered icons inflate a layout holding the rotated
 * icon and the pin code, and are built anew on every call rather than cached.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.content.Context
import android.view.LayoutInflater
import com.brivirel.flight.tracker.databinding.IconTextBinding
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin.FlightPin
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.Pin.PinState
import com.brivirel.flight.tracker.util.getResourceId
import com.brivirel.flight.tracker.util.ui.setTextOrHide
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator

abstract class MarkerIconFactory(
    private val context: Context,
) {
    /**
     * Keyed by full drawable name, so each key and state pair is decoded once per factory; entries
     * are never removed.
     */
    private val descriptorCache = mutableMapOf<String, BitmapDescriptor>()

    fun getIcon(model: PinState, zoom: Float?): BitmapDescriptor {
        if (usesCustomIcon(model, zoom)) {
            return renderIcon(model)
        }
        return getCachedIcon(model)
    }

    abstract fun usesCustomIcon(model: PinState, zoom: Float?): Boolean

    abstract fun getFallbackIconName(): String

    private fun getCachedIcon(model: PinState): BitmapDescriptor {
        // For key "airliner" on a selected pin the name is aviation_class_airliner_focused; the
        // cache key stays this name even when the fallback drawable is what gets loaded.
        val key = "aviation_class_${model.getKey()}${getStateSuffix(model)}"
        return descriptorCache.getOrPut(key) {
            BitmapDescriptorFactory.fromResource(getIconResId(model))
        }
    }

    private fun renderIcon(model: PinState): BitmapDescriptor {
        val inflater = LayoutInflater.from(context)
        val binding = IconTextBinding.inflate(inflater, null, false)

        binding.iconView.setImageResource(getIconResId(model))
        // Only flight pins rotate, by course in degrees; other pins stay upright.
        binding.iconView.rotation = (model as? FlightPin)?.course ?: 0f
        binding.textView.setTextOrHide(model.code)

        return IconGenerator(context).apply {
            setContentView(binding.root)
            setBackground(null)
        }.makeIcon().let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    private fun getIconResId(model: PinState): Int {
        val iconName = "aviation_class_${model.getKey()}${getStateSuffix(model)}"
        // A zero id is treated as missing, so the fallback name is looked up instead.
        context.getResourceId(iconName, "drawable").takeIf { it != 0 }?.let { return it }

        return context.getResourceId(getFallbackIconName(), "drawable")
    }

    /**
     * Checked in order, so a selected pin reads _focused even if also visible or highlighted; only
     * a FlightPin can be _resting.
     */
    private fun getStateSuffix(model: PinState): String = when {
        model.isSelected -> "_focused"
        model.isVisible -> "_saved"
        model is FlightPin && model.isHighlighted -> "_resting"
        else -> "_idle"
    }

    protected companion object {
        private const val DEFAULT_ZOOM = 7f
    }
}
