/*
 * Translates between server cloud-cover ids and CloudsType, with the four constants serving as the
 * one table for both directions.
 */
package com.brivirel.weatherlive.core.repository.network.mapper

import com.brivirel.weatherlive.core.repository.base.model.CloudsType

private const val CLOUDS_TYPE_CLEAR_SERVER_ID = 1
private const val CLOUDS_TYPE_PARTLY_CLOUDY_SERVER_ID = 2
private const val CLOUDS_TYPE_CLOUDS_SERVER_ID = 3
private const val CLOUDS_TYPE_OVERCAST_SERVER_ID = 4

/**
 * Any id outside 1 to 4 falls back to CLEAR, so an unknown id such as 7 comes back as 1 on a round
 * trip.
 */
fun cloudsTypeByServerId(serverTypeId: Int): CloudsType {
    return when (serverTypeId) {
        CLOUDS_TYPE_CLEAR_SERVER_ID -> CloudsType.CLEAR
        CLOUDS_TYPE_PARTLY_CLOUDY_SERVER_ID -> CloudsType.PARTLY_CLOUDY
        CLOUDS_TYPE_CLOUDS_SERVER_ID -> CloudsType.CLOUDS
        CLOUDS_TYPE_OVERCAST_SERVER_ID -> CloudsType.OVERCAST
        else -> CloudsType.CLEAR
    }
}

/**
 * The when covers every enum value, so a new CloudsType will not compile until it gets a code
 * here.
 */
fun cloudsTypeServerCode(cloudsType: CloudsType): Int {
    return when (cloudsType) {
        CloudsType.CLEAR -> CLOUDS_TYPE_CLEAR_SERVER_ID
        CloudsType.PARTLY_CLOUDY -> CLOUDS_TYPE_PARTLY_CLOUDY_SERVER_ID
        CloudsType.CLOUDS -> CLOUDS_TYPE_CLOUDS_SERVER_ID
        CloudsType.OVERCAST -> CLOUDS_TYPE_OVERCAST_SERVER_ID
    }
}
