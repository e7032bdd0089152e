/*
 * Renders a strip of hourly weather rows for an airport, taking the rows from the children already
 * present in the layout's list container. bind fills as many rows as there are children, taking
 * hours in order across the forecast's days; rows without data are hidden and the first row is
 * labelled as now. Each row gets an icon by weather state and daylight, a time in the airport's
 * zone, wind direction and speed, and temperature converted to the units in AppPreferences.
 * Tapping the second text launches the weather app if it is installed, otherwise it opens a
 * cross-promotion page.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.StyleIds
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.databinding.LinearRowBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.data.model.Temperature
import com.brivirel.flight.tracker.data.model.WindSpeed
import com.brivirel.flight.tracker.ui.representation.WeatherStateUiRepresentation
import com.brivirel.flight.tracker.util.RateAppHelper
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.getWindDirectionRes
import com.brivirel.weatherlive.core.repository.base.model.HourWeather
import com.brivirel.weatherlive.core.repository.base.model.LocationWeather
import com.brivirel.weatherlive.core.repository.base.model.WindDirection
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit
import com.brivirel.weatherlive.core.repository.base.unit.TemperatureUnit
import java.text.DecimalFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class AirportWeatherInfoView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr), KoinComponent {
    private val binding = LinearRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Forces an explicit sign on whole-degree temperatures, e.g. 3.6 formats as "+4".
     */
    private val signedFormat = DecimalFormat("0").apply {
        positivePrefix = "+"
        negativePrefix = "-"
    }
    private val integerFormat = DecimalFormat("0")
    /**
     * Resolved lazily by Koin on first access, which happens only during binding.
     */
    private val appPreferences: AppPreferences by inject()

    init {
        binding.secondText.setOnClickListener {
            openWeatherApp()
        }
    }

    private fun bindHourView(
        view: View, hourData: HourWeather, airport: Airport, isNowData: Boolean
    ) {
        // Every row child must contain all seven of these ids, otherwise the non-null assertions
        // throw.
        val imageIcon = view.findViewById<ImageView>(ResourceIds.hourIcon)!!
        val num = view.findViewById<TextView>(ResourceIds.hourTime)!!
        val weatherDescription = view.findViewById<TextView>(ResourceIds.hourDescription)!!
        val imageWindDirection = view.findViewById<ImageView>(ResourceIds.windDirectionIcon)!!
        val labelWindDirection = view.findViewById<TextView>(ResourceIds.windDirectionLabel)!!
        val temperatureText = view.findViewById<TextView>(ResourceIds.temperatureLabel)!!
        val labelWindSpeed = view.findViewById<TextView>(ResourceIds.windSpeedLabel)!!

        imageIcon.setImageResource(WeatherStateUiRepresentation.getRepresentation(hourData.weatherState)
            .let { if (hourData.dayLight) it.dayIconResId else it.nightIconResId })
        val timeText = if (isNowData) {
            resources.getString(StringRes2.nowLabel)
        } else {
            val systemZone = ZoneId.systemDefault()
            // Falls back to the device zone when the airport has no timezone name; a name that is
            // not a valid zone id makes ZoneId.of throw.
            val zoneId = airport.timezoneName?.let { ZoneId.of(it) } ?: systemZone
            val dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(hourData.timestamp.time), zoneId)
            dateTime.formatTime(context)
        }
        num.text = timeText
        weatherDescription.text = hourData.displayText

        val windDirection = hourData.windDirectionDegree
        if (windDirection == null) {
            imageWindDirection.visibility = View.GONE
        } else {
            imageWindDirection.visibility = View.VISIBLE
            // Adds 180 so the arrow points where the wind is blowing, then offsets by 22.5 degrees
            // per ordinal step of NORTH; for 270 degrees the first part gives 450 rem 360 = 90
            // before the offset.
            imageWindDirection.rotation =
                ((windDirection.plus(180).rem(360) + WindDirection.NORTH.ordinal * 22.5).rem(360)).toFloat()
        }

        val directionLabel = hourData.windGeographicDirection
        if (directionLabel == null) {
            labelWindDirection.visibility = View.GONE
        } else {
            labelWindDirection.visibility = View.VISIBLE
            labelWindDirection.setText(directionLabel.getWindDirectionRes())
        }

        // The value is converted from the forecast's own unit into the user's preferred unit
        // before formatting.
        temperatureText.text = resources.getString(
            StringRes2.temperatureFormat,
            signedFormat.format(appPreferences.temperatureUnit.toTemperatureUnit().convert(hourData.temperature, hourData.temperatureUnit))
        )

        val windSpeed = hourData.windSpeed
        if (windSpeed == null) {
            labelWindSpeed.visibility = View.GONE
        } else {
            val preferenceSpeedUnit = appPreferences.windSpeed.toSpeedUnit()
            val scaledWindSpeedString =
                integerFormat.format(preferenceSpeedUnit.convert(windSpeed, hourData.speedUnit))
            labelWindSpeed.visibility = View.VISIBLE
            val text = resources
                .getString(speedUnitLabel(preferenceSpeedUnit), scaledWindSpeedString)
            val spannable = SpannableString(text)
            // Styles from the first occurrence of the formatted number to the end of the text, so
            // the number and the unit that follows share the text appearance.
            spannable.setSpan(
                TextAppearanceSpan(context, StyleIds.textAppearance),
                text.indexOf(scaledWindSpeedString), text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            labelWindSpeed.text = spannable
        }
    }

    /**
     * Flattens hours across days in order and returns as soon as count items are collected, so
     * later days are ignored; with count 0 the size check never matches and every hour is
     * collected.
     */
    private fun collectHourForecasts(count: Int, locationWeather: LocationWeather): List<HourWeather> {
        return mutableListOf<HourWeather>().also { list ->
            locationWeather.dayForecast.orEmpty().forEach { day ->
                day.hourWeatherData.orEmpty().forEach {
                    list.add(it)
                    if (list.size == count) {
                        return list
                    }
                }
            }
        }
    }

    private fun speedUnitLabel(speedUnit: SpeedUnit): Int {
        return when (speedUnit) {
            SpeedUnit.METER_PER_SECOND -> StringRes2.metersPerSecond
            SpeedUnit.KILOMETERS_PER_HOUR -> StringRes2.kilometersPerHour
            SpeedUnit.MILES_PER_HOUR -> StringRes2.milesPerHour
            // toSpeedUnit never produces BEAUFORT, so the labels reached from the preference
            // mapping avoid this throw.
            SpeedUnit.BEAUFORT -> throw IllegalArgumentException("beaufort is not supported")
            SpeedUnit.KNOTS -> StringRes2.knots
        }
    }

    private fun openWeatherApp() {
        val packageManager = context.packageManager
        val launchIntent =
            packageManager.getLaunchIntentForPackage("com.brivirel.weatherlive.free")
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            RateAppHelper.openCrossPromoPage(context)
        }
    }

    /** The weather units of the user's unit settings. */
    private fun Temperature.toTemperatureUnit() = when (this) {
        Temperature.CELSIUS -> TemperatureUnit.CELSIUS
        Temperature.FAHRENHEIT -> TemperatureUnit.FAHRENHEIT
    }

    /**
     * Maps the stored preference to the weather library's unit; all four preference values have a
     * counterpart.
     */
    private fun WindSpeed.toSpeedUnit() = when (this) {
        WindSpeed.KM_PER_HOUR -> SpeedUnit.KILOMETERS_PER_HOUR
        WindSpeed.METERS_PER_SECOND -> SpeedUnit.METER_PER_SECOND
        WindSpeed.MILES_PER_HOUR -> SpeedUnit.MILES_PER_HOUR
        WindSpeed.KNOT -> SpeedUnit.KNOTS
    }

    fun bind(locationWeather: LocationWeather, airport: Airport) {
        bindHourlyForecast(locationWeather, airport)
    }

    private fun bindHourlyForecast(locationWeather: LocationWeather, airport: Airport) {
        binding.listContainer.visibility = View.VISIBLE
        // The number of existing child rows caps how many hours are fetched, so the layout decides
        // the length of the strip.
        val hours = collectHourForecasts(binding.listContainer.childCount, locationWeather)
        binding.listContainer.children.forEachIndexed { index, view ->
            val hourWeather = hours.getOrNull(index)
            if (hourWeather == null) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                bindHourView(view, hourWeather, airport, index == 0)
            }
        }
    }
}
