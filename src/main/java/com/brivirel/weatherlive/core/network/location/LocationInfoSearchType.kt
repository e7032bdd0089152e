/*
 * Lists the three kinds of location lookup, each with a numeric id.
 */
package com.brivirel.weatherlive.core.network.location

enum class LocationInfoSearchType(val id: Int) {
    DIRECT(1),
    REVERSE(2),
    AUTOCOMPLETE(3)
}
