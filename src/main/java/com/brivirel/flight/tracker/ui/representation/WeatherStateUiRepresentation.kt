/*
 * Maps weather conditions to a day icon and a night icon. A private companion map is filled once
 * in the companion's init block, and getRepresentation reads it, falling back to a fixed sunny
 * pair for any condition without an entry, so lookups never throw. Many conditions share the same
 * pair of drawables, so different conditions can render identically. Callers such as getIconResId
 * then choose between the two IDs by time of day.
 */
package com.brivirel.flight.tracker.ui.representation

import androidx.annotation.DrawableRes
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.weatherlive.core.repository.base.model.WeatherCondition

/**
 * One pair of drawable IDs; equal pairs compare equal as data classes, even when stored under
 * different conditions.
 */
data class WeatherStateUiRepresentation(
    @DrawableRes val dayIconResId: Int,
    @DrawableRes val nightIconResId: Int = dayIconResId
) {
    companion object {
        /**
         * Declared before the init block so it exists when init writes into it; only that block
         * adds entries, and nothing removes them.
         */
        private val representations: MutableMap<WeatherCondition, WeatherStateUiRepresentation> =
            mutableMapOf()

        /**
         * Used only when a condition has no map entry; it holds the same pair of IDs as the SUNNY
         * entry, so an unmapped condition looks sunny.
         */
        private val defaultRepresentation =
            WeatherStateUiRepresentation(TrackerDrawables.icWeatherSunnyDay, TrackerDrawables.icWeatherSunnyNight)

        /**
         * Registers 48 conditions. Adding a WeatherCondition value without a line here gives no
         * error; the condition silently shows the default sunny icons.
         */
        init {
            representations[WeatherCondition.SUNNY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSunnyDay, TrackerDrawables.icWeatherSunnyNight)
            // The night icon is the overcast drawable, the same one OVERCAST uses by day and by
            // night.
            representations[WeatherCondition.PARTLY_CLOUDY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPartlyCloudyDay, TrackerDrawables.icWeatherOvercast)
            representations[WeatherCondition.CLOUDY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherCloudyDay, TrackerDrawables.icWeatherOvercast)
            // Both IDs are the same, so isDay makes no difference for this condition.
            representations[WeatherCondition.OVERCAST] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherOvercast, TrackerDrawables.icWeatherOvercast)
            representations[WeatherCondition.MIST] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherMist, TrackerDrawables.icWeatherMist)
            representations[WeatherCondition.PATCHY_RAIN_NEARBY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchyRainDay, TrackerDrawables.icWeatherPatchyRainNight)
            representations[WeatherCondition.PATCHY_SNOW_NEARBY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchySnowDay, TrackerDrawables.icWeatherPatchySnowNight)
            representations[WeatherCondition.PATCHY_SLEET_NEARBY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            // Freezing drizzle shares the sleet pair with PATCHY_SLEET_NEARBY and the other
            // freezing or ice entries.
            representations[WeatherCondition.PATCHY_FREEZING_DRIZZLE_NEARBY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            representations[WeatherCondition.THUNDERY_OUTBREAKS_NEARBY] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherThunderDay, TrackerDrawables.icWeatherThunderNight)
            representations[WeatherCondition.BLOWING_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherBlowingSnowDay, TrackerDrawables.icWeatherBlowingSnowNight)
            representations[WeatherCondition.BLIZZARD] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherBlizzardDay, TrackerDrawables.icWeatherBlizzardNight)
            representations[WeatherCondition.FOG] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherFog, TrackerDrawables.icWeatherFog)
            // FREEZING_FOG maps to exactly the same pair as FOG.
            representations[WeatherCondition.FREEZING_FOG] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherFog, TrackerDrawables.icWeatherFog)
            representations[WeatherCondition.PATCHY_LIGHT_DRIZZLE] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchyRainDay, TrackerDrawables.icWeatherPatchyRainNight)
            representations[WeatherCondition.LIGHT_DRIZZLE] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherLightRainDay, TrackerDrawables.icWeatherLightRainNight)
            representations[WeatherCondition.FREEZING_DRIZZLE] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            representations[WeatherCondition.HEAVY_FREEZING_DRIZZLE] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            representations[WeatherCondition.PATCHY_LIGHT_RAIN] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherLightRainDay, TrackerDrawables.icWeatherLightRainNight)
            representations[WeatherCondition.LIGHT_RAIN] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherLightRainDay, TrackerDrawables.icWeatherLightRainNight)
            representations[WeatherCondition.MODERATE_RAIN_AT_TIMES] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherRainAtTimesDay, TrackerDrawables.icWeatherRainAtTimesNight)
            // MODERATE_RAIN uses the heavy-rain pair, the same as HEAVY_RAIN and
            // TORRENTIAL_RAIN_SHOWER.
            representations[WeatherCondition.MODERATE_RAIN] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherHeavyRainDay, TrackerDrawables.icWeatherHeavyRainNight)
            representations[WeatherCondition.HEAVY_RAIN_AT_TIMES] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherRainAtTimesDay, TrackerDrawables.icWeatherRainAtTimesNight)
            representations[WeatherCondition.HEAVY_RAIN] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherHeavyRainDay, TrackerDrawables.icWeatherHeavyRainNight)
            representations[WeatherCondition.LIGHT_FREEZING_RAIN] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            representations[WeatherCondition.MODERATE_OR_HEAVY_FREEZING_RAIN] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            representations[WeatherCondition.LIGHT_SLEET] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            // Unlike LIGHT_SLEET, this entry uses the blizzard pair rather than the sleet pair.
            representations[WeatherCondition.MODERATE_OR_HEAVY_SLEET] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherBlizzardDay, TrackerDrawables.icWeatherBlizzardNight)
            representations[WeatherCondition.PATCHY_LIGHT_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherLightSnowDay, TrackerDrawables.icWeatherLightSnowNight)
            representations[WeatherCondition.LIGHT_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherLightSnowDay, TrackerDrawables.icWeatherLightSnowNight)
            representations[WeatherCondition.PATCHY_MODERATE_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherBlizzardDay, TrackerDrawables.icWeatherBlizzardNight)
            representations[WeatherCondition.MODERATE_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherBlizzardDay, TrackerDrawables.icWeatherBlizzardNight)
            // PATCHY_HEAVY_SNOW gets the heavy-snow pair, while HEAVY_SNOW below gets the blizzard
            // pair.
            representations[WeatherCondition.PATCHY_HEAVY_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherHeavySnowDay, TrackerDrawables.icWeatherHeavySnowNight)
            representations[WeatherCondition.HEAVY_SNOW] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherBlizzardDay, TrackerDrawables.icWeatherBlizzardNight)
            representations[WeatherCondition.ICE_PELLETS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            representations[WeatherCondition.LIGHT_RAIN_SHOWER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchyRainDay, TrackerDrawables.icWeatherPatchyRainNight)
            representations[WeatherCondition.MODERATE_OR_HEAVY_RAIN_SHOWER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherRainAtTimesDay, TrackerDrawables.icWeatherRainAtTimesNight)
            representations[WeatherCondition.TORRENTIAL_RAIN_SHOWER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherHeavyRainDay, TrackerDrawables.icWeatherHeavyRainNight)
            // Both sleet-shower entries use the patchy-snow pair, not the sleet pair.
            representations[WeatherCondition.LIGHT_SLEET_SHOWERS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchySnowDay, TrackerDrawables.icWeatherPatchySnowNight)
            representations[WeatherCondition.MODERATE_OR_HEAVY_SLEET_SHOWERS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchySnowDay, TrackerDrawables.icWeatherPatchySnowNight)
            representations[WeatherCondition.LIGHT_SNOW_SHOWERS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherLightSnowDay, TrackerDrawables.icWeatherLightSnowNight)
            representations[WeatherCondition.MODERATE_OR_HEAVY_SNOW_SHOWERS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherHeavySnowDay, TrackerDrawables.icWeatherHeavySnowNight)
            representations[WeatherCondition.LIGHT_SHOWERS_OF_ICE_PELLETS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherPatchySnowDay, TrackerDrawables.icWeatherPatchySnowNight)
            representations[WeatherCondition.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherSleetDay, TrackerDrawables.icWeatherSleetNight)
            // Light rain with thunder gets the plain thunder pair; the moderate or heavy case
            // below uses the thunder-rain pair.
            representations[WeatherCondition.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherThunderDay, TrackerDrawables.icWeatherThunderNight)
            representations[WeatherCondition.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherThunderRainDay, TrackerDrawables.icWeatherThunderRainNight)
            representations[WeatherCondition.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherThunderDay, TrackerDrawables.icWeatherThunderNight)
            // The snow-with-thunder case uses the heavy-snow pair, with no thunder drawable.
            representations[WeatherCondition.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER] =
                WeatherStateUiRepresentation(TrackerDrawables.icWeatherHeavySnowDay, TrackerDrawables.icWeatherHeavySnowNight)
        }

        /**
         * Returns the mapped pair, e.g. PARTLY_CLOUDY gives icWeatherPartlyCloudyDay and
         * icWeatherOvercast, or the default sunny pair when the condition has no entry.
         */
        fun getRepresentation(weatherState: WeatherCondition) : WeatherStateUiRepresentation {
            return representations[weatherState] ?: defaultRepresentation
        }
    }
}
