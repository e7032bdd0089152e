/*
 * Enumerates the location data providers, each with a numeric id and a short code. Lookups by
 * either value scan all constants in declaration order, return the first match and fall back to
 * UNKNOWN when none matches.
 */
package com.brivirel.weatherlive.core.network.location

enum class LocationInfoProvider(val id: Int, val shortName: String) {
    FORECA(1, "FRC"),
    BRIVIREL(2, "APN"),
    UNKNOWN(-1, "");

    companion object {
        fun valueOfId(id: Int): LocationInfoProvider {
            for (provider in values()) {
                if (provider.id == id) {
                    return provider
                }
            }
            return UNKNOWN
        }

        fun valuesOfShortName(shortName: String): LocationInfoProvider {
            for (provider in values()) {
                if (provider.shortName == shortName) {
                    return provider
                }
            }
            return UNKNOWN
        }

        /**
         * The default is BRIVIREL, a real provider, never UNKNOWN.
         */
        fun getDefault(): LocationInfoProvider {
            return BRIVIREL
        }
    }
}
