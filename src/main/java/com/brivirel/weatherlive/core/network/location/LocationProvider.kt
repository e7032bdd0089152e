/*
 * Lists the known location providers with numeric ids and short codes; fromId maps any unmatched
 * id to UNKNOWN, so fromId(5) gives UNKNOWN.
 */
package com.brivirel.weatherlive.core.network.location

enum class LocationProvider(val id: Int, val shortName: String) {
    FORECA(1, "FRC"),
    BRIVIREL(2, "APN"),

    /**
     * Неизвестный провайдер
     */
    UNKNOWN(-1, "")
    ;

    companion object {
        fun fromId(id: Int) =
            values().find { it.id == id }
                ?: UNKNOWN
    }
}
