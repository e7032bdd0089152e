/*
 * Converts a weather condition to and from its integer state id, using the condition's companion
 * lookup to turn ids into values.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.weather.WeatherCondition;

public final class WeatherStateConverter {
    public final WeatherCondition fromStateId(int stateId) {
        return WeatherCondition.Companion.fromStateId(stateId);
    }

    public final int toStateId(WeatherCondition state) {
        return state.getStateId();
    }
}
