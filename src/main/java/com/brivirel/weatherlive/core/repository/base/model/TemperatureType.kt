/*
 * Buckets a temperature into five levels, from VERY_COLD to HOT.
 */
package com.brivirel.weatherlive.core.repository.base.model

enum class TemperatureType {
	VERY_COLD, COLD, OK, WARM, HOT;

	companion object {
        /**
         * The first matching lower bound wins, so 24.9 is WARM, 0 is COLD and -0.1 is VERY_COLD.
         */
        fun valueOfTemperature(tempC: Float) =
            when {
                tempC >= 25 -> {
                    HOT
                }
                tempC >= 20 -> {
                    WARM
                }
                tempC >= 10 -> {
                    OK
                }
                tempC >= 0 -> {
                    COLD
                }
                else -> {
                    VERY_COLD
                }
            }
	}
}
