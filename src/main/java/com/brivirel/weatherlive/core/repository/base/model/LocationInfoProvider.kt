/*
 * Maps location data providers to a numeric id and a short name code; the companion lookups turn
 * either key back into a constant and return UNKNOWN when nothing matches.
 */
package com.brivirel.weatherlive.core.repository.base.model

enum class LocationInfoProvider(
    val providerId: Int,
    val providerName: String
) {
    FORECA(1, "FRC"),
    WEATHER_LIVE(2, "APN"),
    UNKNOWN(-1, "");

    /**
     * Instance method, yet every constant returns WEATHER_LIVE.
     */
    fun getDefault(): LocationInfoProvider = WEATHER_LIVE

    companion object {

        /**
         * Linear scan in declaration order, so 2 yields WEATHER_LIVE and 7 yields UNKNOWN.
         */
        fun valueOfProviderId(providerId: Int): LocationInfoProvider {
            for (locationInfoProvider in LocationInfoProvider.values()) {
                if (locationInfoProvider.providerId == providerId) {
                    return locationInfoProvider
                }
            }
            return UNKNOWN
        }

        /**
         * The match is exact and case-sensitive, so "FRC" yields FORECA but "frc" yields UNKNOWN.
         */
        fun fromShortName(providerName: String): LocationInfoProvider {
            for (locationInfoProvider in LocationInfoProvider.values()) {
                if (locationInfoProvider.providerName == providerName) {
                    return locationInfoProvider
                }
            }
            return UNKNOWN
        }
    }

}
