/*
 * Converts weather condition values between two enums: the repository's base.model WeatherState
 * and the db.weather WeatherCondition. toWeatherCondition goes from WeatherState to
 * WeatherCondition, and toWeatherConditionModel goes back the other way. Each is a single switch
 * over its argument that picks the constant of the same name on the other side, with no lookup
 * table or name parsing in between. The two methods share no state, keep nothing between calls and
 * need no particular call order. A constant that has no case, on either side, ends in
 * NoWhenBranchMatchedException rather than in a null or fallback result.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.weather.WeatherCondition;
import kotlin.NoWhenBranchMatchedException;

/**
 * Stateless pair of static conversions between the base.model.WeatherCondition enum and the
 * WeatherCondition enum from the db.weather package. Both methods cover the same 48 constant
 * names, each mapped to the constant of the same name on the other side. So for every listed
 * constant, toWeatherConditionModel(toWeatherCondition(x)) returns x, and the reverse round trip
 * holds as well. Any constant added to either enum needs a matching case in both methods, or that
 * round trip stops holding.
 */
public abstract class WeatherConditionMapperKt {
   /**
    * Maps a WeatherState to the db.weather WeatherCondition constant with the same name, for
    * example FREEZING_FOG to FREEZING_FOG. The argument is checked against 48 named cases. A null
    * argument makes the switch itself throw NullPointerException before any case is tried, and a
    * non-null constant with no case reaches the default branch at the end.
    */
   public static final WeatherCondition toWeatherCondition(com.brivirel.weatherlive.core.repository.base.model.WeatherState model) {
      // result has no initial value on purpose. Every case that breaks assigns it, and the default
      // throws, so Java's definite-assignment check accepts the read at the return. A new case
      // that forgot its assignment would fail to compile instead of quietly returning null.
      WeatherCondition result;
      // Cases match the enum constant itself, not its ordinal or its declaration position, so
      // reordering constants in either enum leaves the mapping unchanged. Only renaming, adding or
      // removing a constant needs an edit here and in the inverse method.
      switch (model) {
         // Every case ends in break. Dropping one would fall through into the next case and
         // overwrite result, so SUNNY, for example, would come back as PARTLY_CLOUDY.
         case SUNNY:
            result = WeatherCondition.SUNNY;
            break;
         case PARTLY_CLOUDY:
            result = WeatherCondition.PARTLY_CLOUDY;
            break;
         case CLOUDY:
            result = WeatherCondition.CLOUDY;
            break;
         case OVERCAST:
            result = WeatherCondition.OVERCAST;
            break;
         case MIST:
            result = WeatherCondition.MIST;
            break;
         case PATCHY_RAIN_NEARBY:
            result = WeatherCondition.PATCHY_RAIN_NEARBY;
            break;
         case PATCHY_SNOW_NEARBY:
            result = WeatherCondition.PATCHY_SNOW_NEARBY;
            break;
         case PATCHY_SLEET_NEARBY:
            result = WeatherCondition.PATCHY_SLEET_NEARBY;
            break;
         case PATCHY_FREEZING_DRIZZLE_NEARBY:
            result = WeatherCondition.PATCHY_FREEZING_DRIZZLE_NEARBY;
            break;
         case THUNDERY_OUTBREAKS_NEARBY:
            result = WeatherCondition.THUNDERY_OUTBREAKS_NEARBY;
            break;
         case BLOWING_SNOW:
            result = WeatherCondition.BLOWING_SNOW;
            break;
         case BLIZZARD:
            result = WeatherCondition.BLIZZARD;
            break;
         case FOG:
            result = WeatherCondition.FOG;
            break;
         case FREEZING_FOG:
            result = WeatherCondition.FREEZING_FOG;
            break;
         // Neighbouring intensities stay separate: PATCHY_LIGHT_DRIZZLE, LIGHT_DRIZZLE,
         // FREEZING_DRIZZLE and HEAVY_FREEZING_DRIZZLE each get their own target. No two inputs
         // share an output, and that one-to-one pairing is what lets the inverse method recover
         // the exact input.
         case PATCHY_LIGHT_DRIZZLE:
            result = WeatherCondition.PATCHY_LIGHT_DRIZZLE;
            break;
         case LIGHT_DRIZZLE:
            result = WeatherCondition.LIGHT_DRIZZLE;
            break;
         case FREEZING_DRIZZLE:
            result = WeatherCondition.FREEZING_DRIZZLE;
            break;
         case HEAVY_FREEZING_DRIZZLE:
            result = WeatherCondition.HEAVY_FREEZING_DRIZZLE;
            break;
         case PATCHY_LIGHT_RAIN:
            result = WeatherCondition.PATCHY_LIGHT_RAIN;
            break;
         case LIGHT_RAIN:
            result = WeatherCondition.LIGHT_RAIN;
            break;
         case MODERATE_RAIN_AT_TIMES:
            result = WeatherCondition.MODERATE_RAIN_AT_TIMES;
            break;
         case MODERATE_RAIN:
            result = WeatherCondition.MODERATE_RAIN;
            break;
         case HEAVY_RAIN_AT_TIMES:
            result = WeatherCondition.HEAVY_RAIN_AT_TIMES;
            break;
         case HEAVY_RAIN:
            result = WeatherCondition.HEAVY_RAIN;
            break;
         case LIGHT_FREEZING_RAIN:
            result = WeatherCondition.LIGHT_FREEZING_RAIN;
            break;
         case MODERATE_OR_HEAVY_FREEZING_RAIN:
            result = WeatherCondition.MODERATE_OR_HEAVY_FREEZING_RAIN;
            break;
         case LIGHT_SLEET:
            result = WeatherCondition.LIGHT_SLEET;
            break;
         case MODERATE_OR_HEAVY_SLEET:
            result = WeatherCondition.MODERATE_OR_HEAVY_SLEET;
            break;
         case PATCHY_LIGHT_SNOW:
            result = WeatherCondition.PATCHY_LIGHT_SNOW;
            break;
         case LIGHT_SNOW:
            result = WeatherCondition.LIGHT_SNOW;
            break;
         case PATCHY_MODERATE_SNOW:
            result = WeatherCondition.PATCHY_MODERATE_SNOW;
            break;
         case MODERATE_SNOW:
            result = WeatherCondition.MODERATE_SNOW;
            break;
         case PATCHY_HEAVY_SNOW:
            result = WeatherCondition.PATCHY_HEAVY_SNOW;
            break;
         case HEAVY_SNOW:
            result = WeatherCondition.HEAVY_SNOW;
            break;
         // ICE_PELLETS and the two ICE_PELLETS shower cases further down are distinct constants on
         // both sides. Merging them here would make the reverse mapping unable to tell which one
         // was stored.
         case ICE_PELLETS:
            result = WeatherCondition.ICE_PELLETS;
            break;
         case LIGHT_RAIN_SHOWER:
            result = WeatherCondition.LIGHT_RAIN_SHOWER;
            break;
         case MODERATE_OR_HEAVY_RAIN_SHOWER:
            result = WeatherCondition.MODERATE_OR_HEAVY_RAIN_SHOWER;
            break;
         case TORRENTIAL_RAIN_SHOWER:
            result = WeatherCondition.TORRENTIAL_RAIN_SHOWER;
            break;
         case LIGHT_SLEET_SHOWERS:
            result = WeatherCondition.LIGHT_SLEET_SHOWERS;
            break;
         case MODERATE_OR_HEAVY_SLEET_SHOWERS:
            result = WeatherCondition.MODERATE_OR_HEAVY_SLEET_SHOWERS;
            break;
         case LIGHT_SNOW_SHOWERS:
            result = WeatherCondition.LIGHT_SNOW_SHOWERS;
            break;
         case MODERATE_OR_HEAVY_SNOW_SHOWERS:
            result = WeatherCondition.MODERATE_OR_HEAVY_SNOW_SHOWERS;
            break;
         case LIGHT_SHOWERS_OF_ICE_PELLETS:
            result = WeatherCondition.LIGHT_SHOWERS_OF_ICE_PELLETS;
            break;
         case MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS:
            result = WeatherCondition.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS;
            break;
         // The last four cases pair rain or snow with thunder at two intensities.
         // MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER is the 48th and final named case, so a
         // constant that follows it in the enum would reach the default below.
         case PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER:
            result = WeatherCondition.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER;
            break;
         case MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER:
            result = WeatherCondition.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER;
            break;
         case PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER:
            result = WeatherCondition.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER;
            break;
         case MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER:
            result = WeatherCondition.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER;
            break;
         // Reached only by a base.model.WeatherCondition constant that has no case above. Java does not
         // reject a non-exhaustive switch statement over an enum at compile time, so a constant
         // added later shows up only at runtime. The Kotlin NoWhenBranchMatchedException signals
         // it there, the same exception a Kotlin when throws when no branch matches.
         default:
            throw new NoWhenBranchMatchedException();
      }

      // Reached only after a matching case has assigned result, so the value returned is always
      // one of the 48 WeatherCondition constants and never null.
      return result;
   }

   /**
    * Inverse of toWeatherCondition: returns the base.model.WeatherCondition whose name matches the given
    * condition. Example: ICE_PELLETS maps to ICE_PELLETS. The case list mirrors the one above
    * entry for entry, so a case added or removed here needs the same change in the other method.
    */
   public static final com.brivirel.weatherlive.core.repository.base.model.WeatherState toWeatherConditionModel(WeatherCondition condition) {
      // Same definite-assignment pattern as in toWeatherCondition: an uninitialised local that
      // every breaking case must set before the single return.
      com.brivirel.weatherlive.core.repository.base.model.WeatherState result;
      // A null condition throws NullPointerException at this switch, the same as in the forward
      // method. As there, matching is by constant identity, so the declaration order of either
      // enum does not matter.
      switch (condition) {
         // Round trip example: toWeatherCondition(SUNNY) yields the db-side SUNNY, and passing
         // that here yields the WeatherState SUNNY again, which is the same instance because enum
         // constants are singletons.
         case SUNNY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.SUNNY;
            break;
         case PARTLY_CLOUDY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PARTLY_CLOUDY;
            break;
         case CLOUDY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.CLOUDY;
            break;
         case OVERCAST:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.OVERCAST;
            break;
         case MIST:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MIST;
            break;
         case PATCHY_RAIN_NEARBY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_RAIN_NEARBY;
            break;
         case PATCHY_SNOW_NEARBY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_SNOW_NEARBY;
            break;
         case PATCHY_SLEET_NEARBY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_SLEET_NEARBY;
            break;
         case PATCHY_FREEZING_DRIZZLE_NEARBY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY;
            break;
         case THUNDERY_OUTBREAKS_NEARBY:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.THUNDERY_OUTBREAKS_NEARBY;
            break;
         case BLOWING_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.BLOWING_SNOW;
            break;
         case BLIZZARD:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.BLIZZARD;
            break;
         case FOG:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.FOG;
            break;
         case FREEZING_FOG:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.FREEZING_FOG;
            break;
         case PATCHY_LIGHT_DRIZZLE:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_LIGHT_DRIZZLE;
            break;
         case LIGHT_DRIZZLE:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_DRIZZLE;
            break;
         case FREEZING_DRIZZLE:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.FREEZING_DRIZZLE;
            break;
         // HEAVY_FREEZING_DRIZZLE on the db side returns HEAVY_FREEZING_DRIZZLE, which is the
         // constant the forward method produced from it. Each case here must name the same
         // constant on both sides as its counterpart above for that identity to hold.
         case HEAVY_FREEZING_DRIZZLE:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.HEAVY_FREEZING_DRIZZLE;
            break;
         case PATCHY_LIGHT_RAIN:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_LIGHT_RAIN;
            break;
         case LIGHT_RAIN:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_RAIN;
            break;
         case MODERATE_RAIN_AT_TIMES:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_RAIN_AT_TIMES;
            break;
         case MODERATE_RAIN:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_RAIN;
            break;
         case HEAVY_RAIN_AT_TIMES:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.HEAVY_RAIN_AT_TIMES;
            break;
         case HEAVY_RAIN:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.HEAVY_RAIN;
            break;
         case LIGHT_FREEZING_RAIN:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_FREEZING_RAIN;
            break;
         case MODERATE_OR_HEAVY_FREEZING_RAIN:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN;
            break;
         case LIGHT_SLEET:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_SLEET;
            break;
         case MODERATE_OR_HEAVY_SLEET:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_SLEET;
            break;
         case PATCHY_LIGHT_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_LIGHT_SNOW;
            break;
         case LIGHT_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_SNOW;
            break;
         case PATCHY_MODERATE_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_MODERATE_SNOW;
            break;
         case MODERATE_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_SNOW;
            break;
         case PATCHY_HEAVY_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_HEAVY_SNOW;
            break;
         case HEAVY_SNOW:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.HEAVY_SNOW;
            break;
         case ICE_PELLETS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.ICE_PELLETS;
            break;
         case LIGHT_RAIN_SHOWER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_RAIN_SHOWER;
            break;
         case MODERATE_OR_HEAVY_RAIN_SHOWER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER;
            break;
         case TORRENTIAL_RAIN_SHOWER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.TORRENTIAL_RAIN_SHOWER;
            break;
         // The shower cases keep the singular and plural forms of their names exactly:
         // LIGHT_RAIN_SHOWER here, but LIGHT_SLEET_SHOWERS and LIGHT_SNOW_SHOWERS. Because each
         // case label and result must spell a declared constant, a mismatch in spelling fails to
         // compile rather than mapping to the wrong value.
         case LIGHT_SLEET_SHOWERS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_SLEET_SHOWERS;
            break;
         case MODERATE_OR_HEAVY_SLEET_SHOWERS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS;
            break;
         case LIGHT_SNOW_SHOWERS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_SNOW_SHOWERS;
            break;
         case MODERATE_OR_HEAVY_SNOW_SHOWERS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS;
            break;
         case LIGHT_SHOWERS_OF_ICE_PELLETS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS;
            break;
         case MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS;
            break;
         case PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER;
            break;
         case MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER;
            break;
         case PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER;
            break;
         case MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER:
            result = com.brivirel.weatherlive.core.repository.base.model.WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER;
            break;
         // Reached by any non-null db.weather WeatherCondition constant without a case in this
         // switch. Both methods throw the same exception type, so a caller can treat a missing
         // mapping in either direction with one handler.
         default:
            throw new NoWhenBranchMatchedException();
      }

      // Returned only after a case has matched, so the result is one of the 48 WeatherState
      // constants and never null.
      return result;
   }
}
