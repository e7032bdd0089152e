package com.brivirel.flight.tracker.ui.fragments.weather_layers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.databinding.FragmentWeatherMapsOverlayBinding
import com.brivirel.flight.tracker.ui.fragments.weather_layers.model.WeatherMapsOverlayViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The weather layers sheet of the live map: switches the map between no layer, the rain layer and
 * the satellite (clouds) layer. The host is told after every change, so it can check the choice
 * against premium.
 */
class WeatherMapsOverlayFragment : Fragment() {

    interface Listener {
        fun onLayerChanged()
    }

    private val viewModel: WeatherMapsOverlayViewModel by viewModel()
    private var binding: FragmentWeatherMapsOverlayBinding? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWeatherMapsOverlayBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.typeOff.setOnClickListener { select(WeatherOverlayType.Off) }
        binding.typePrecipitation.setOnClickListener { select(WeatherOverlayType.Precipitation) }
        binding.typeClouds.setOnClickListener { select(WeatherOverlayType.Clouds) }
        binding.activate.setOnClickListener { listener?.onLayerChanged() }

        viewModel.weatherOverlayTypeLiveData.observe(viewLifecycleOwner) { type ->
            binding.offImage.isSelected = type == WeatherOverlayType.Off
            binding.precipitationImage.isSelected = type == WeatherOverlayType.Precipitation
            binding.cloudsImage.isSelected = type == WeatherOverlayType.Clouds
        }
        viewModel.premiumStateLiveData.observe(viewLifecycleOwner) { premium ->
            binding.activate.visibility = if (premium) View.GONE else View.VISIBLE
        }
    }

    private fun select(type: WeatherOverlayType) {
        viewModel.onChangeTypeClick(type)
        listener?.onLayerChanged()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
