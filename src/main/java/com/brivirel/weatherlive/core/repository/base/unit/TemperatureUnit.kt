/*
 * Converts temperatures between Celsius and Fahrenheit; each constant knows how to turn a value
 * into either scale, and convert uses that to bring a value from another unit into the receiver's
 * scale.
 */
package com.brivirel.weatherlive.core.repository.base.unit

enum class TemperatureUnit {
    CELSIUS {
        override fun toCelsius(value: Double): Double = value
        override fun toFahrenheit(value: Double): Double = 9 * value / 5 + 32

        // The value is taken as being in unit and returned in Celsius; for example,
        // CELSIUS.convert(212.0, FAHRENHEIT) calls FAHRENHEIT.toCelsius(212.0), which gives 5 *
        // 180 / 9 = 100.
        override fun convert(value: Double, unit: TemperatureUnit): Double {
            return unit.toCelsius(value)
        }
    },
    FAHRENHEIT {
        override fun toCelsius(value: Double): Double = 5 * (value - 32) / 9
        override fun toFahrenheit(value: Double): Double = value

        override fun convert(value: Double, unit: TemperatureUnit): Double {
            return unit.toFahrenheit(value)
        }
    };

    abstract fun toFahrenheit(value: Double): Double
    abstract fun toCelsius(value: Double): Double
    abstract fun convert(value: Double, unit: TemperatureUnit): Double
}
