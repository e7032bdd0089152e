/*
 * Lists weather providers with numeric ids and short name codes, and maps either one back to a
 * constant.
 */
package com.brivirel.weatherlive.core.repository.base.model

/**
 * Describes the weather provider, which can be looked up by [providerName] or [providerId]
 */
enum class WeatherProvider(
    val providerId: Int,
    val providerName: String
) {
    FORECA(1, "FRC"),
    WEATHER_LIVE(2, "APN"),
    /**
     * Both lookups return this when nothing matches.
     */
    UNKNOWN(-1, "");

    /**
     * Instance property, so every constant gives the same value, e.g. FORECA.default is
     * WEATHER_LIVE.
     */
    val default: WeatherProvider
        get() = WEATHER_LIVE

    companion object {
        /**
         * Scans in declaration order, and the first exact, case-sensitive match wins.
         */
        fun fromProviderName(name: String) : WeatherProvider {
            values().forEach {
                if (it.providerName == name) {
                    return it
                }
            }
            return UNKNOWN
        }

        fun fromProviderId(id: Int) : WeatherProvider {
            values().forEach {
                if (it.providerId == id) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
