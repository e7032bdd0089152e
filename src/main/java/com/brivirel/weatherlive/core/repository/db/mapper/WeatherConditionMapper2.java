/*
 * Builds two static lookup tables that turn an enum constant's ordinal into a branch number, one
 * for WeatherState and one for WeatherCondition. Both are filled once, in the static initializer,
 * when the class is first initialized. After that the code here only reads them. A switch on
 * either enum can index the matching table with constant.ordinal() and branch on the int it gets
 * back. Constants with the same name get the same number in both tables, so SUNNY is 1 in each and
 * MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER is 48 in each.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.weather.WeatherCondition;
import com.brivirel.weatherlive.core.repository.base.model.WeatherState;

// Ordinal-to-branch tables used by switches over the model and database weather condition enums.
public abstract class WeatherConditionMapper2 {
    /**
     * Indexed by WeatherState.ordinal() and sized from values().length, so every constant has
     * a slot. Any constant not listed below keeps Java's default of 0. No line here assigns 0, so
     * a 0 marks a constant with no branch. For example, if the enum had 50 constants, the array
     * would have 50 slots and the two unlisted ones would read 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[WeatherState.values().length];
    /**
     * Left unassigned at its declaration, so the static block below must assign it exactly once,
     * as any static final field requires. It is filled the same way as $EnumSwitchMapping$0, but
     * is keyed by WeatherCondition ordinals.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The stored value is a branch number that counts up from 1 in the order listed here, not
        // the constant's ordinal. The index comes from ordinal() when the class is initialized, so
        // adding or reordering WeatherState constants moves slots without breaking which number
        // each constant gets.
        $EnumSwitchMapping$0[WeatherState.SUNNY.ordinal()] = 1;
        // Index and value are separate things: if PARTLY_CLOUDY had ordinal 1, slot 1 would hold
        // 2, and a lookup for PARTLY_CLOUDY would return 2.
        $EnumSwitchMapping$0[WeatherState.PARTLY_CLOUDY.ordinal()] = 2;
        $EnumSwitchMapping$0[WeatherState.CLOUDY.ordinal()] = 3;
        $EnumSwitchMapping$0[WeatherState.OVERCAST.ordinal()] = 4;
        $EnumSwitchMapping$0[WeatherState.MIST.ordinal()] = 5;
        $EnumSwitchMapping$0[WeatherState.PATCHY_RAIN_NEARBY.ordinal()] = 6;
        $EnumSwitchMapping$0[WeatherState.PATCHY_SNOW_NEARBY.ordinal()] = 7;
        $EnumSwitchMapping$0[WeatherState.PATCHY_SLEET_NEARBY.ordinal()] = 8;
        $EnumSwitchMapping$0[WeatherState.PATCHY_FREEZING_DRIZZLE_NEARBY.ordinal()] = 9;
        $EnumSwitchMapping$0[WeatherState.THUNDERY_OUTBREAKS_NEARBY.ordinal()] = 10;
        $EnumSwitchMapping$0[WeatherState.BLOWING_SNOW.ordinal()] = 11;
        $EnumSwitchMapping$0[WeatherState.BLIZZARD.ordinal()] = 12;
        // Numbers 1 through 48 each appear once in this table, so a nonzero result names exactly
        // one constant. If a constant were listed twice, the later line would overwrite the
        // earlier slot and leave one number unused.
        $EnumSwitchMapping$0[WeatherState.FOG.ordinal()] = 13;
        $EnumSwitchMapping$0[WeatherState.FREEZING_FOG.ordinal()] = 14;
        $EnumSwitchMapping$0[WeatherState.PATCHY_LIGHT_DRIZZLE.ordinal()] = 15;
        $EnumSwitchMapping$0[WeatherState.LIGHT_DRIZZLE.ordinal()] = 16;
        $EnumSwitchMapping$0[WeatherState.FREEZING_DRIZZLE.ordinal()] = 17;
        $EnumSwitchMapping$0[WeatherState.HEAVY_FREEZING_DRIZZLE.ordinal()] = 18;
        $EnumSwitchMapping$0[WeatherState.PATCHY_LIGHT_RAIN.ordinal()] = 19;
        $EnumSwitchMapping$0[WeatherState.LIGHT_RAIN.ordinal()] = 20;
        $EnumSwitchMapping$0[WeatherState.MODERATE_RAIN_AT_TIMES.ordinal()] = 21;
        $EnumSwitchMapping$0[WeatherState.MODERATE_RAIN.ordinal()] = 22;
        $EnumSwitchMapping$0[WeatherState.HEAVY_RAIN_AT_TIMES.ordinal()] = 23;
        $EnumSwitchMapping$0[WeatherState.HEAVY_RAIN.ordinal()] = 24;
        $EnumSwitchMapping$0[WeatherState.LIGHT_FREEZING_RAIN.ordinal()] = 25;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_FREEZING_RAIN.ordinal()] = 26;
        $EnumSwitchMapping$0[WeatherState.LIGHT_SLEET.ordinal()] = 27;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_SLEET.ordinal()] = 28;
        $EnumSwitchMapping$0[WeatherState.PATCHY_LIGHT_SNOW.ordinal()] = 29;
        $EnumSwitchMapping$0[WeatherState.LIGHT_SNOW.ordinal()] = 30;
        $EnumSwitchMapping$0[WeatherState.PATCHY_MODERATE_SNOW.ordinal()] = 31;
        $EnumSwitchMapping$0[WeatherState.MODERATE_SNOW.ordinal()] = 32;
        $EnumSwitchMapping$0[WeatherState.PATCHY_HEAVY_SNOW.ordinal()] = 33;
        $EnumSwitchMapping$0[WeatherState.HEAVY_SNOW.ordinal()] = 34;
        // ICE_PELLETS gets 35 because it is the 35th line in this list. Its place in the enum does
        // not matter, so entries can be inserted anywhere as long as the numbers stay unique.
        $EnumSwitchMapping$0[WeatherState.ICE_PELLETS.ordinal()] = 35;
        $EnumSwitchMapping$0[WeatherState.LIGHT_RAIN_SHOWER.ordinal()] = 36;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_RAIN_SHOWER.ordinal()] = 37;
        $EnumSwitchMapping$0[WeatherState.TORRENTIAL_RAIN_SHOWER.ordinal()] = 38;
        $EnumSwitchMapping$0[WeatherState.LIGHT_SLEET_SHOWERS.ordinal()] = 39;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_SLEET_SHOWERS.ordinal()] = 40;
        $EnumSwitchMapping$0[WeatherState.LIGHT_SNOW_SHOWERS.ordinal()] = 41;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_SNOW_SHOWERS.ordinal()] = 42;
        $EnumSwitchMapping$0[WeatherState.LIGHT_SHOWERS_OF_ICE_PELLETS.ordinal()] = 43;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS.ordinal()] = 44;
        $EnumSwitchMapping$0[WeatherState.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER.ordinal()] = 45;
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER.ordinal()] = 46;
        $EnumSwitchMapping$0[WeatherState.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER.ordinal()] = 47;
        // Last WeatherState entry; 48 is the highest value in this table. Any read from it
        // therefore returns a number from 0 to 48, and 0 only for a constant not listed.
        $EnumSwitchMapping$0[WeatherState.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER.ordinal()] = 48;
        // Same shape as $EnumSwitchMapping$0 but keyed by WeatherCondition. Its length follows
        // that enum's own size, so the two arrays can differ in length even though both list 48
        // entries.
        $EnumSwitchMapping$1 = new int[WeatherCondition.values().length];
        // These writes must follow the allocation just above. Naming the blank final field before
        // it is definitely assigned would not compile, and the slots cannot exist before the array
        // does.
        $EnumSwitchMapping$1[WeatherCondition.SUNNY.ordinal()] = 1;
        $EnumSwitchMapping$1[WeatherCondition.PARTLY_CLOUDY.ordinal()] = 2;
        $EnumSwitchMapping$1[WeatherCondition.CLOUDY.ordinal()] = 3;
        $EnumSwitchMapping$1[WeatherCondition.OVERCAST.ordinal()] = 4;
        $EnumSwitchMapping$1[WeatherCondition.MIST.ordinal()] = 5;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_RAIN_NEARBY.ordinal()] = 6;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_SNOW_NEARBY.ordinal()] = 7;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_SLEET_NEARBY.ordinal()] = 8;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_FREEZING_DRIZZLE_NEARBY.ordinal()] = 9;
        $EnumSwitchMapping$1[WeatherCondition.THUNDERY_OUTBREAKS_NEARBY.ordinal()] = 10;
        $EnumSwitchMapping$1[WeatherCondition.BLOWING_SNOW.ordinal()] = 11;
        $EnumSwitchMapping$1[WeatherCondition.BLIZZARD.ordinal()] = 12;
        $EnumSwitchMapping$1[WeatherCondition.FOG.ordinal()] = 13;
        $EnumSwitchMapping$1[WeatherCondition.FREEZING_FOG.ordinal()] = 14;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_LIGHT_DRIZZLE.ordinal()] = 15;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_DRIZZLE.ordinal()] = 16;
        $EnumSwitchMapping$1[WeatherCondition.FREEZING_DRIZZLE.ordinal()] = 17;
        $EnumSwitchMapping$1[WeatherCondition.HEAVY_FREEZING_DRIZZLE.ordinal()] = 18;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_LIGHT_RAIN.ordinal()] = 19;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_RAIN.ordinal()] = 20;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_RAIN_AT_TIMES.ordinal()] = 21;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_RAIN.ordinal()] = 22;
        $EnumSwitchMapping$1[WeatherCondition.HEAVY_RAIN_AT_TIMES.ordinal()] = 23;
        // Example: WeatherCondition.HEAVY_RAIN looks up its own slot here and reads 24, the same
        // number WeatherState.HEAVY_RAIN reads from the first table. A branch written for 24
        // therefore handles the weather kind the same way whichever enum it came from.
        $EnumSwitchMapping$1[WeatherCondition.HEAVY_RAIN.ordinal()] = 24;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_FREEZING_RAIN.ordinal()] = 25;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_FREEZING_RAIN.ordinal()] = 26;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_SLEET.ordinal()] = 27;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_SLEET.ordinal()] = 28;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_LIGHT_SNOW.ordinal()] = 29;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_SNOW.ordinal()] = 30;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_MODERATE_SNOW.ordinal()] = 31;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_SNOW.ordinal()] = 32;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_HEAVY_SNOW.ordinal()] = 33;
        $EnumSwitchMapping$1[WeatherCondition.HEAVY_SNOW.ordinal()] = 34;
        // Each number must match the number given to the same-named WeatherState constant.
        // Changing one table without the other would send a constant to a different branch
        // depending on which enum it came from.
        $EnumSwitchMapping$1[WeatherCondition.ICE_PELLETS.ordinal()] = 35;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_RAIN_SHOWER.ordinal()] = 36;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_RAIN_SHOWER.ordinal()] = 37;
        $EnumSwitchMapping$1[WeatherCondition.TORRENTIAL_RAIN_SHOWER.ordinal()] = 38;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_SLEET_SHOWERS.ordinal()] = 39;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_SLEET_SHOWERS.ordinal()] = 40;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_SNOW_SHOWERS.ordinal()] = 41;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_SNOW_SHOWERS.ordinal()] = 42;
        $EnumSwitchMapping$1[WeatherCondition.LIGHT_SHOWERS_OF_ICE_PELLETS.ordinal()] = 43;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_SHOWERS_OF_ICE_PELLETS.ordinal()] = 44;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_LIGHT_RAIN_IN_AREA_WITH_THUNDER.ordinal()] = 45;
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_RAIN_IN_AREA_WITH_THUNDER.ordinal()] = 46;
        $EnumSwitchMapping$1[WeatherCondition.PATCHY_LIGHT_SNOW_IN_AREA_WITH_THUNDER.ordinal()] = 47;
        // Last entry; both tables are complete once the block ends. The JVM finishes this
        // initializer before another class can read either field, so no reader sees a partly
        // filled array.
        $EnumSwitchMapping$1[WeatherCondition.MODERATE_OR_HEAVY_SNOW_IN_AREA_WITH_THUNDER.ordinal()] = 48;
    }
}
