/*
 * Translates the numeric weather code carried by day and hour records into a WeatherState.
 * DailyForecastMapper and HourlyForecastMapper call toWeatherCondition for every day and hour they
 * convert. Hours inserted by HourlyForecastMapper's gap filling reuse the state of the hour before
 * the gap instead of calling it again.
 */
package com.brivirel.weatherlive.core.repository.network.mapper;

import com.brivirel.weatherlive.core.repository.base.model.WeatherState;

public abstract class WeatherCodeMapper {

    public static final WeatherState toWeatherCondition(int weatherCode) {
        // Only exact codes match. The listed codes mostly step by 3 but with gaps, so a code
        // between two entries, such as 114, is not rounded to a neighbour and takes the default.
        switch (weatherCode) {
            // 113 to 122 cover the four sky states from SUNNY to OVERCAST.
            case 113:
                return WeatherState.SUNNY;
            case 116:
                return WeatherState.PARTLY_CLOUDY;
            case 119:
                return WeatherState.CLOUDY;
            case 122:
                return WeatherState.OVERCAST;
            case 143:
                return WeatherState.MIST;
            // 176 to 200 are the NEARBY states. 185 maps to a freezing drizzle state but sits
            // here, apart from the drizzle codes 263 to 284.
            case 176:
                return WeatherState.PATCHY_RAIN_NEARBY;
            case 179:
                return WeatherState.PATCHY_SNOW_NEARBY;
            case 182:
                return WeatherState.PATCHY_SLEET_NEARBY;
            case 185:
                return WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY;
            case 200:
                return WeatherState.THUNDERY_OUTBREAKS_NEARBY;
            case 227:
                return WeatherState.BLOWING_SNOW;
            case 230:
                return WeatherState.BLIZZARD;
            // Fog codes are split: 143 maps to MIST above, while 248 and 260 sit between the snow
            // and drizzle groups.
            case 248:
                return WeatherState.FOG;
            case 260:
                return WeatherState.FREEZING_FOG;
            case 263:
                return WeatherState.PATCHY_LIGHT_DRIZZLE;
            case 266:
                return WeatherState.LIGHT_DRIZZLE;
            case 281:
                return WeatherState.FREEZING_DRIZZLE;
            case 284:
                return WeatherState.HEAVY_FREEZING_DRIZZLE;
            // 293 to 314 cover rain, with 311 and 314 for freezing rain; 317 to 338 then cover
            // sleet and snow.
            case 293:
                return WeatherState.PATCHY_LIGHT_RAIN;
            case 296:
                return WeatherState.LIGHT_RAIN;
            case 299:
                return WeatherState.MODERATE_RAIN_AT_TIMES;
            case 302:
                return WeatherState.MODERATE_RAIN;
            case 305:
                return WeatherState.HEAVY_RAIN_AT_TIMES;
            case 308:
                return WeatherState.HEAVY_RAIN;
            case 311:
                return WeatherState.LIGHT_FREEZING_RAIN;
            case 314:
                return WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN;
            case 317:
                return WeatherState.LIGHT_SLEET;
            case 320:
                return WeatherState.MODERATE_OR_HEAVY_SLEET;
            case 323:
                return WeatherState.PATCHY_LIGHT_SNOW;
            case 326:
                return WeatherState.LIGHT_SNOW;
            case 329:
                return WeatherState.PATCHY_MODERATE_SNOW;
            case 332:
                return WeatherState.MODERATE_SNOW;
            case 335:
                return WeatherState.PATCHY_HEAVY_SNOW;
            case 338:
                return WeatherState.HEAVY_SNOW;
            // 350 and 374 to 377 are the ice pellet states, the latter as showers; 353 to 371 are
            // the rain, sleet and snow showers.
            case 350:
                return WeatherState.ICE_PELLETS;
            case 353:
                return WeatherState.LIGHT_RAIN_SHOWER;
            case 356:
                return WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER;
            case 359:
                return WeatherState.TORRENTIAL_RAIN_SHOWER;
            case 362:
                return WeatherState.LIGHT_SLEET_SHOWERS;
            case 365:
                return WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS;
            case 368:
                return WeatherState.LIGHT_SNOW_SHOWERS;
            case 371:
                return WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS;
            case 374:
                return WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS;
            case 377:
                return WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS;
            // 386 to 395 are rain or snow with thunder in the area, distinct from code 200.
            case 386:
                return WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER;
            case 389:
                return WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER;
            case 392:
                return WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER;
            case 395:
                return WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER;
            // Unknown codes, including 0 and negatives, fall back to SUNNY, so a missing or new
            // code shows as clear weather.
            default:
                return WeatherState.SUNNY;
        }
    }
}
