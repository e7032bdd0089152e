/*
 * A picker with three buttons: a tap stores the chosen weather layer through the view model and
 * then notifies the listener. The highlight follows the view model's LiveData rather than the tap,
 * so it shows the stored choice, including changes made elsewhere.
 */
package com.brivirel.flight.tracker.ui.fragments.weather_layers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.model.WeatherLayer
import com.brivirel.flight.tracker.databinding.FragmentWeatherMapsOverlayBinding
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherLayersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Weather layer picker shown in the home map's weather sheet: off, precipitation or clouds.
 */
class WeatherMapsOverlayFragment : Fragment(R.layout.fragment_weather_maps_overlay) {

    /**
     * Called after each tap, once the view model has been asked to store the layer.
     */
    interface Listener {
        fun onLayerChanged()
    }

    private val binding by viewBinding(FragmentWeatherMapsOverlayBinding::bind)

    private val viewModel: WeatherLayersViewModel by viewModel()

    /**
     * Set by the host; while it is null, a tap only stores the layer.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.typeOff.setOnClickListener { selectLayer(WeatherLayer.Off) }
        binding.typePrecipitation.setOnClickListener { selectLayer(WeatherLayer.Precipitation) }
        binding.typeClouds.setOnClickListener { selectLayer(WeatherLayer.Clouds) }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before
        // binding would be touched.
        viewModel.weatherOverlays.observe(viewLifecycleOwner, ::onLayerSelected)
    }

    private fun selectLayer(layer: WeatherLayer) {
        viewModel.selectWeatherType(layer)
        listener?.onLayerChanged()
    }

    /**
     * A null value counts as Off. Exactly one button ends up selected, e.g. Clouds selects
     * typeClouds and clears the other two.
     */
    private fun onLayerSelected(layer: WeatherLayer?) {
        val selected = layer ?: WeatherLayer.Off
        binding.typeOff.isSelected = selected == WeatherLayer.Off
        binding.typePrecipitation.isSelected = selected == WeatherLayer.Precipitation
        binding.typeClouds.isSelected = selected == WeatherLayer.Clouds
    }
}
