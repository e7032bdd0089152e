/*
 * Translates in both directions between the server's integer precipitation codes and
 * PrecipitationType through nine fixed constants. Decoding is lenient: any unlisted id becomes
 * NOTHING, so 9 or -1 decode to NOTHING and encode back as 0. Encoding is an exhaustive when with
 * no else branch, so adding an enum constant stops compilation until that constant is given a
 * code.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.DRIZZLE
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.FOG
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.HAIL
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.HEAVY_SNOW
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.NOTHING
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.RAIN
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.SHOWER
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.SNOW
import com.brivirel.weatherlive.core.repository.base.model.PrecipitationType.THUNDERSTORM

/**
 * The codes 0 to 8 must stay distinct, because both functions depend on them and a duplicate would
 * map two types to one code.
 */
private const val PRECIPITATION_TYPE_NOTHING_SERVER_ID = 0

private const val PRECIPITATION_TYPE_FOG_SERVER_ID = 1

private const val PRECIPITATION_TYPE_DRIZZLE_SERVER_ID = 2

private const val PRECIPITATION_TYPE_RAIN_SERVER_ID = 3

private const val PRECIPITATION_TYPE_SHOWER_SERVER_ID = 4

private const val PRECIPITATION_TYPE_HAIL_SERVER_ID = 5

private const val PRECIPITATION_TYPE_SNOW_SERVER_ID = 6

private const val PRECIPITATION_TYPE_HEAVY_SNOW_SERVER_ID = 7

private const val PRECIPITATION_TYPE_THUNDERSTORM_SERVER_ID = 8


/**
 * Example: 3 gives RAIN and 8 gives THUNDERSTORM, while 42 falls to the else branch and gives
 * NOTHING.
 */
fun precipitationTypeByServerId(serverTypeId: Int) = when (serverTypeId) {
    PRECIPITATION_TYPE_NOTHING_SERVER_ID -> NOTHING
    PRECIPITATION_TYPE_FOG_SERVER_ID -> FOG
    PRECIPITATION_TYPE_DRIZZLE_SERVER_ID -> DRIZZLE
    PRECIPITATION_TYPE_RAIN_SERVER_ID -> RAIN
    PRECIPITATION_TYPE_SHOWER_SERVER_ID -> SHOWER
    PRECIPITATION_TYPE_HAIL_SERVER_ID -> HAIL
    PRECIPITATION_TYPE_SNOW_SERVER_ID -> SNOW
    PRECIPITATION_TYPE_HEAVY_SNOW_SERVER_ID -> HEAVY_SNOW
    PRECIPITATION_TYPE_THUNDERSTORM_SERVER_ID -> THUNDERSTORM
    else -> NOTHING
}

/**
 * Every enum constant is listed, so each decoded type encodes back to the id it came from.
 */
fun precipitationTypeServerCode(precipitationType: PrecipitationType) = when (precipitationType) {
    FOG -> PRECIPITATION_TYPE_FOG_SERVER_ID
    DRIZZLE -> PRECIPITATION_TYPE_DRIZZLE_SERVER_ID
    RAIN -> PRECIPITATION_TYPE_RAIN_SERVER_ID
    SHOWER -> PRECIPITATION_TYPE_SHOWER_SERVER_ID
    HAIL -> PRECIPITATION_TYPE_HAIL_SERVER_ID
    SNOW -> PRECIPITATION_TYPE_SNOW_SERVER_ID
    HEAVY_SNOW -> PRECIPITATION_TYPE_HEAVY_SNOW_SERVER_ID
    THUNDERSTORM -> PRECIPITATION_TYPE_THUNDERSTORM_SERVER_ID
    NOTHING -> PRECIPITATION_TYPE_NOTHING_SERVER_ID
}
